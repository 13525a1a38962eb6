package app.di

import app.content.ContentRequest

/** Opens a request in the tab of the given index (selecting it first), or in the shown tab when the index is null. */
typealias ContentRequestTracker = (Int?, ContentRequest) -> Unit
