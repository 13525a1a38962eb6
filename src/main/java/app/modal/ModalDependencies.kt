/*
 * Holds everything a content dialog needs, so a dialog can find it again by an id: register stores
 * a ModalDependencies under a random UUID, and the dialog reads it with get and drops it with
 * remove. ModalBindings wraps one ContentRequestPipeline and exposes it as a request flow, as a
 * stack view and, through ModalViewModel, as a load entry point. Items enter through the
 * pipeline's Input and come out of requestPipeline. ModalRequestResolver turns them into
 * RequestContent, and ModalRequestProcessor loads that content.
 */
package app.modal

import android.view.ViewGroup
import app.content.ContentFetcher
import app.content.ContentRequest
import app.content.LoadedItem
import app.content.RequestResultBase
import app.content.viewmodel.ContentStackViewModel
import app.pipeline.ContentRequestPipeline
import app.pipeline.ContentRequestPipelineBinding
import content.stack.ContentRequestLookup
import content.stack.ContentRequestWrapper
import content.stack.ContentStack
import content.stack.ContentStackState
import content.stack.RequestContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * What one content dialog runs on: its pipeline and stack ([bindings]), how a pipeline item becomes
 * loadable content ([requestResolver]) and is loaded ([requestProcessor]), where load errors go, and
 * the callbacks for the dialog being attached and dismissed.
 */
class ModalDependencies(
    val bindings: ModalBindings,
    val requestResolver: ModalRequestResolver,
    val requestProcessor: ModalRequestProcessor,
    val contentRequestError: suspend (Throwable, suspend () -> Unit) -> Unit,
    val onAttached: (() -> Unit)? = null,
    val onDismissed: (() -> Unit)? = null,
)

/** The dependencies of the open dialogs, by the id a dialog's arguments carry. */
class ModalDependenciesRegistry {
    /**
     * A concurrent map, so dialogs that register and remove from different threads need no lock;
     * an entry lives until remove, which keeps its pipeline reachable until then.
     */
    private val entries = ConcurrentHashMap<String, ModalDependencies>()

    /** Keeps [dependencies] under a new id and returns it. */
    fun register(dependencies: ModalDependencies): String =
        UUID.randomUUID().toString().also { entries[it] = dependencies }

    /**
     * Null for an id that was never registered or is already removed.
     */
    operator fun get(id: String): ModalDependencies? = entries[id]

    /**
     * Returns the removed dependencies, or null when the id is already gone, so a second remove
     * does nothing.
     */
    fun remove(id: String): ModalDependencies? = entries.remove(id)
}

/** A dialog's pipeline seen the way the dialog reads it: its requests and its stack. */
class ModalBindings(@JvmField val pipeline: ContentRequestPipeline) : ContentRequestPipelineBinding(pipeline.contentStack) {
    /**
     * Forwarded on every read, so these bindings and the pipeline hand items to one and the same
     * Input.
     */
    override val input: ContentRequestPipeline.Input get() = pipeline.input
    val requestPipeline = ModalRequestPipeline(pipeline)
    val contentStack = ModalStack(pipeline.contentStack)
}

/** The items handed to the dialog's pipeline, as request results. */
class ModalRequestPipeline(pipeline: ContentRequestPipeline) {
    /**
     * Items that are not RequestResultBase are skipped. Each collector starts its own collection
     * of pipeline.requests, so it also receives the replayed newest item.
     */
    val requests: Flow<RequestResultBase> = pipeline.requests.filterIsInstance<RequestResultBase>()
}

/** The dialog's content stack: its state and its depth. */
class ModalStack(private val stack: ContentStack) {
    /**
     * Returns the stack's own flow, not a copy, so a value set here changes the stack itself.
     */
    val stackState: MutableStateFlow<ContentStackState?> get() = stack.stackState
    val canGoBack = StackDepth(stack.canGoBack)
}

/** How many entries a stack holds. */
class StackDepth(@JvmField val count: StateFlow<Int>)

/** Turns a pipeline item into the content that loads it (the lookup's cached RequestContent). */
class ModalRequestResolver(private val lookup: ContentRequestLookup, private val bindings: ModalBindings) {
    /**
     * The cast throws ClassCastException when the lookup resolves to content that is not
     * RequestContent.
     */
    suspend fun resolve(result: RequestResultBase): RequestContent =
        lookup.resolve(result).content.content as RequestContent

    /** Hands results to the dialog's pipeline again (a retry). */
    fun submit(results: List<RequestResultBase>) {
        // Only LoadedItem results are resubmitted, and others are skipped silently. Each one
        // passes through Input.handle, so it is appended to the pipeline's state and emitted
        // again.
        results.filterIsInstance<LoadedItem>().forEach { bindings.pipeline.input.handle(it) }
    }
}

/** Loads a dialog's content with the tabs' [ContentFetcher]; the dialog is always the shown page. */
class ModalRequestProcessor(private val fetcher: ContentFetcher) {
    suspend fun processRequest(
        stack: RequestContent,
        viewModel: ContentStackViewModel,
        binding: ContentRequestPipelineBinding,
        onClose: () -> Unit,
        container: () -> ViewGroup?,
        onTitle: (String) -> Unit,
    ): Boolean = fetcher.processRequest(stack, viewModel, binding, { true }, container, { onTitle(it) })
}

/** The dialog's view of its content: where requests load and its page history. */
class ModalViewModel(bindings: ModalBindings) {
    /**
     * Loads through the same pipeline Input as ModalRequestResolver.submit, and history reads the
     * same depth flow as ModalBindings.contentStack.canGoBack.
     */
    val contentRequests = ModalContentRequests(bindings.pipeline)
    val history = ModalHistory(bindings.contentStack.canGoBack)
}

class ModalContentRequests(private val pipeline: ContentRequestPipeline) {
    fun load(item: LoadedItem) = pipeline.input.handle(item)
}

class ModalHistory(@JvmField val entries: StackDepth)

/** The error handling of a failed dialog load, run in the view's lifecycle scope. */
fun contentErrorHandler(
    fragment: ContentDialogFragment,
    t: Throwable,
    retryAction: suspend () -> Unit,
): suspend CoroutineScope.() -> Unit = { OnErrorRequestContinuation(fragment, t, retryAction).invoke(this) }

/** The route an item was loaded from, for logging. */
fun LoadedItem.originalUrl(): RouteText = RouteText(getSource()?.url)

class RouteText(private val value: String?) {
    // A null route gives the text "null" rather than a null result.
    fun asString(): String = value.toString()
}

/** The lookup's request input, where the presenter sends its reset. */
val ContentRequestLookup.scope: MutableSharedFlow<ContentRequestWrapper>
    get() = requestInput()
