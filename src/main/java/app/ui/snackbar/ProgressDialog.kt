package app.ui.snackbar

/** A progress message on screen. */
typealias ProgressDialog = SnackbarHandle
