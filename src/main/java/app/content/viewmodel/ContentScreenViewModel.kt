package app.content.viewmodel

/** A web page on a content stack. */
typealias ContentScreenViewModel = WebContentViewModel
