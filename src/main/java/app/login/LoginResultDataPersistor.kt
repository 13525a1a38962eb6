package app.login

/** The store of login results the login workflow shares (one per app). */
object LoginResultDataPersistor
