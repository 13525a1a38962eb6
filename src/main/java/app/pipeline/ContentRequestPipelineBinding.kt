/*
 * Subclasses supply input, and processor wraps it as a Processor.
 */
package app.pipeline

import app.content.ContentRequest
import content.stack.ContentStack

/** What a page's content reaches its pipeline by: its input, the stack it navigates and its processor. */
abstract class ContentRequestPipelineBinding(@JvmField val navigator: ContentStack) {
    /**
     * processor reads input when it is called, not when it is built, so a subclass's input, set
     * after this constructor runs, is the one used.
     */
    abstract val input: ContentRequestPipeline.Input

    /** Hands a request the page asks for to the pipeline. */
    @JvmField
    val processor = Processor { input.handle(it) }

    fun interface Processor {
        fun process(request: ContentRequest): Any?
    }
}
