/*
 * Tab pipelines get a stack for each id, but every dialog pipeline asks the factory for the same
 * id, modal, so whether dialogs share a stack depends on stackFactory.
 */
package app.pipeline

import content.stack.ContentStack
import renvitro.KurogoRoute

/** Makes the pipeline of a tab, with the content stack [stackFactory] gives for its id. */
class ContentRequestPipelineCreator(private val stackFactory: (String) -> ContentStack) {
    fun create(route: KurogoRoute, id: String): PipelineEntry =
        PipelineEntry(route, ContentRequestPipeline(stackFactory(id)))

    /** A pipeline of its own, for a content dialog. */
    fun create(): ContentRequestPipeline = ContentRequestPipeline(stackFactory("modal"))
}
