package app.content

/** What a content request does to the content stack. */
sealed class ContentKind : RequestSource {
    /** Shown without touching the stack (through its fallback when it has one). */
    data object Standard : ContentKind()

    /** Pushed on the stack (after its navigation parent, when the route names one). */
    data object Root : ContentKind()

    /** Replaces the whole stack. */
    data object Sibling : ContentKind()

    /** Pushed on top of, or replacing, the top entry. */
    data object Nested : ContentKind()

    /**
     * Pops back to the first entry [predicate] (new request, entry) matches; with [inclusive]
     * that entry goes too.
     */
    data class PopToEntry(
        val predicate: (RequestResultBase, RequestResultBase) -> Boolean,
        val inclusive: Boolean = false,
    ) : ContentKind()
}
