package api.sequencer

/**
 * A parsed API reply: the envelope result (hashes or error) and the item the endpoint's mapper
 * made of it (null unless the result is a success).
 */
data class ParsedResponse<T>(val result: ApiResult, val item: T?) {
    /** The mapped item, under the name the request mappers read. */
    val data: T? get() = item
}
