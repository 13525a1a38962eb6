package repository

import app.content.RequestResultBase

/** Knows where a request's navigation parent stands in a content stack. */
interface ContentRepository {
    /**
     * The index in [stackEntries] from which entries make way for [request], whose navigation
     * parent is [navigationParent].
     */
    fun findParentIndex(request: RequestResultBase, navigationParent: String, stackEntries: List<RequestResultBase>): Int
}
