/*
 * Returns how many stack entries stay below the request. For entries A, B, A, C with the parent at
 * A's URL, indexOfLast finds 2, so 3 entries stay (A, B, A). A URL that no entry has gives 4, and
 * a root gives 0.
 */
package content.stack

import app.content.RequestResultBase
import repository.ContentRepository

/**
 * Finds where a request's navigation parent stands: a keyword parent ("internal", "current",
 * "none") makes the request a new root; a URL parent keeps the entries up to the last entry at
 * that URL; an unknown parent keeps them all.
 */
object NavigationParentRepository : ContentRepository {
    override fun findParentIndex(request: RequestResultBase, navigationParent: String, stackEntries: List<RequestResultBase>): Int {
        if (request.source.isNavigationRoot()) return 0
        val parent = stackEntries.indexOfLast { it.source.url == navigationParent }
        return if (parent < 0) stackEntries.size else parent + 1
    }
}
