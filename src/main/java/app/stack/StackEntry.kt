package app.stack

import app.content.RequestResultBase

/** What a dialog's toolbar shows for a stack entry: its title and whether it can go back. */
data class StackEntryState(val title: String?, val canGoBack: Boolean)

/** One entry of a content stack, with the toolbar state it shows. */
data class StackEntry(val result: RequestResultBase, val state: StackEntryState?)
