package app.communicate

/**
 * The "links" of one page of a Communicate list, with the "meta" total count.
 */
data class PaginationLinks(
    val self: String?,
    val first: String?,
    val next: String?,
    val last: String?,
    val totalCount: Long,
)
