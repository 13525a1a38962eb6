package app.content.viewmodel

/** The web page's binder, as its bind coroutines name it. */
typealias WebContentViewModelBinder = WebViewViewModelBinder
