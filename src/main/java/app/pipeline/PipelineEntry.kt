/*
 * sink, binding and input all reach the one pipeline, so requests sent through sink and through
 * input land in the same Input.
 */
package app.pipeline

import app.content.ContentRequest
import java.util.function.Consumer
import renvitro.KurogoRoute

/** A tab's pipeline with the root route it was made for. */
class PipelineEntry(@JvmField val route: KurogoRoute, @JvmField val pipeline: ContentRequestPipeline) {
    /** Where requests for this tab go. */
    @JvmField
    val sink: Consumer<ContentRequest> = Consumer { pipeline.input.handle(it) }

    val binding: ContentRequestPipeline get() = pipeline

    val input: ContentRequestPipeline.Input get() = pipeline.input
}
