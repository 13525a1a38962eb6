/*
 * Inverts an untyped two-argument matcher: any result other than true, null included, counts as a
 * match.
 */
package app.content

/** The opposite of a pipeline-item matcher (PathPrefixPredicate): items it accepts are refused, and the other way round. */
class NegatePredicate(private val predicate: Function2<Any?, Any?, Any?>) : (LoadedItem, LoadedItem) -> Boolean {
    override fun invoke(request: LoadedItem, item: LoadedItem): Boolean = predicate(request, item) != true
}
