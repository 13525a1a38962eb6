/*
 * Each item handed in is recorded twice, appended to pipelineState and counted in pipelineFlow,
 * then emitted on requests. Back navigation also feeds requests, through the stack's POP states:
 * isReady pops the stack, and that pop reaches requests without passing through Input.
 */
package app.pipeline

import app.content.LoadedItem
import content.stack.ContentStack
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import content.stack.ContentStackState

/**
 * One tab's pipeline: the items handed to it, in order, and the content stack they build. Its
 * [requests] are what the tab's content loader takes.
 */
class ContentRequestPipeline(@JvmField val contentStack: ContentStack) : ContentRequestPipelineBinding(contentStack) {
    /** How many pages the tab's stack holds: 1 at its root, which a re-tap of the tab then keeps. */
    @JvmField
    val isActive: StateFlow<Int> = contentStack.canGoBack

    /** The items handed to this pipeline, oldest first. */
    @JvmField
    val pipelineState = MutableStateFlow<List<LoadedItem>>(emptyList())

    /** How many items this pipeline has taken. */
    @JvmField
    val pipelineFlow = MutableStateFlow(0)

    /**
     * tryEmit never suspends. With replay 1 and 16 extra slots, it returns false when slow
     * collectors leave no room, and the item is then missing from requests even though it is
     * already in pipelineState.
     */
    private val requestFlow = MutableSharedFlow<LoadedItem>(replay = 1, extraBufferCapacity = 16)

    /**
     * The items to load, newest kept for a late collector; after the stack pops (back), its new top
     * entry loads again and is shown in the tab.
     */
    @JvmField
    val requests: Flow<LoadedItem> = merge(
        requestFlow.asSharedFlow(),
        contentStack.stackState.mapNotNull { state -> state?.takeIf { it.action == ContentStackState.Action.POP }?.result as? LoadedItem },
    )

    override val input = Input()

    /** Takes a back press on the pipeline's own stack: true when it went back. */
    fun isReady(): Boolean = contentStack.goBack()

    inner class Input {
        fun handle(item: LoadedItem) {
            // A new list is built each time, so the StateFlow sees a changed value. State and
            // count update before the emission, so a collector of requests already sees them.
            pipelineState.value = pipelineState.value + item
            pipelineFlow.value = pipelineFlow.value + 1
            requestFlow.tryEmit(item)
        }
    }
}
