package app.binding

/** The user session service the user menu looks up from Koin (no members are called). */
interface SessionService
