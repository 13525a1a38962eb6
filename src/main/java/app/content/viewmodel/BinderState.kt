package app.content.viewmodel

/** The internal-browser bar's state a web page comes with. */
typealias BinderState = InternalBrowserControlViewModel
