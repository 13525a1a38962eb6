package app.content

/** How a request is added to a pipeline. */
sealed class PipelineOption {
    /** Points the request at the newest item of the pipeline that [matcher] accepts. */
    data class Reuse(val matcher: ((LoadedItem, LoadedItem) -> Boolean)? = null) : PipelineOption()
}
