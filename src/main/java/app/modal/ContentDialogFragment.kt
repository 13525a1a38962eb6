/*
 * Shows modal content in a dialog whose dependencies come from a registry, keyed by an id stored
 * in the fragment's arguments, so a recreated fragment can find them again. The companion's show
 * builds a ModalDependencies bundle, registers it and opens the fragment. onAttach looks the
 * bundle up in the host dependencies' tabs registry. onCreateView binds the layout and collects
 * the pipeline's requests, resolving each one and passing it to the request processor, which may
 * dismiss the dialog or update the toolbar. onDetach removes the registry entry unless the
 * activity is only changing configuration.
 */
package app.modal

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import api.sequencer.ToolbarConfig
import app.R
import app.content.ContentRequest
import app.content.MappedFlow
import app.content.RequestResultBase
import app.content.viewbinding.ViewBinder
import app.content.viewbinding.ViewBinderRegistry
import app.content.viewmodel.ContentStackViewModel
import app.content.viewmodel.WebViewState
import app.databinding.ContentDialogBinding
import com.welbemex.beacon.dependencies.HostDependencies as AppComponent
import com.welbemex.beacon.dependencies.HostDependencies.Companion as ScopeProvider
import app.stack.StackEntry
import app.stack.StackEntryState
import app.toolbar.ActionSource
import app.toolbar.NavigationActionSource
import app.toolbar.TitleActionSource
import app.toolbar.ToolbarViewModel
import app.toolbar.UnitActionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import welbemex.kurogo.application.KurogoApplication

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.getKoin
import timber.log.Timber
/**
 * A ContentDialogFragment lets you display modal content.
 */
class ContentDialogFragment : DialogFragment() {
    /**
     * Stays null until onAttach runs, and stays null if the id from the arguments is not
     * registered; onCreateView and onStart check this.
     */
    private var modalDependencies: ModalDependencies? = null
    /**
     * Kept so that onDetach removes the entry from the same tabs registry that onAttach read from.
     */
    private var entryPointComponent: AppComponent? = null
    private val contentViewModel = WebViewState()
    private val toolbarState = ContentStackViewModel()

    /**
     * The Koin lookup only runs when onCreateView first reads value, after the fragment is
     * attached.
     */
    private val viewModelProvider: Lazy<ViewBinderRegistry> = lazy {
        getKoin().get(
            ViewBinderRegistry::class,
            null,
        )
    }

    private val toolbarViewModel by lazy { ToolbarViewModel() }

    override fun onAttach(context: Context) {

        super.onAttach(context)
        val depsRegistry =
            ((context.applicationContext as KurogoApplication).let { ScopeProvider[it] }.also {
                entryPointComponent = it
            }).tabs

        // The arguments must hold this key: missing arguments throw IllegalStateException, and a
        // missing key fails the non-null assertion.
        val registryId =
            (arguments ?: throw IllegalStateException("Fragment $this does not have any arguments."))
                .getString("modalDependenciesRegistryId")!!

        modalDependencies = depsRegistry[registryId]

        if (modalDependencies == null) {
            Timber.w("ID $registryId not registered")
        }
        Timber.i("Retrieved ModalDependencies for registryId $registryId: $modalDependencies")

        // When show built the bundle, this calls its onCreated callback with this fragment, so the
        // caller only receives the fragment once its dependencies are resolved.
        modalDependencies?.onAttached?.invoke()

    }

    /**
     * Reading this throws UninitializedPropertyAccessException when no dependencies were found.
     */
    private val modalBindings
        get() = requireModalDependencies().bindings

    /** The dialog's current bindings (its pipeline's), matched by DispatchFunction1's default kind. */
    fun currentBinding(): app.pipeline.ContentRequestPipelineBinding = modalBindings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.modal_content_dialog)
    }

    override fun onStart() {
        super.onStart()
        // Nothing can be shown without registered dependencies
        if (modalDependencies == null) {
            // The state-loss variant lets the dismissal go ahead even if the fragment state has
            // already been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if(modalDependencies ==null){
            // No dependencies were registered for this dialog: show no view
            return null
        }
        //Initial state of toolbar
        contentViewModel.urlFlow.value = toolbarViewModel
        contentViewModel.titleFlow.value = toolbarState
        // A binder must be registered for WebViewState; otherwise view creation fails with an
        // exception naming the type.
        val binderFactory =
            viewModelProvider.value.binders[WebViewState::class.java]
                ?: throw Exception("Unhandled ViewModel type: ${WebViewState::class.java}, actual ViewModel: $contentViewModel")
        // The factory's binder must accept ContentDialogBinding and WebViewState, the types this
        // fragment inflates and holds.
        val binder = binderFactory() as ViewBinder<ContentDialogBinding, WebViewState>

        // The fragment's own layout inflater, created on first use
        val dialogInflater = layoutInflater
        val viewBinding = ContentDialogBinding.inflate(dialogInflater)
        binder.bind(lifecycleScope, viewBinding, contentViewModel)
        val root: ConstraintLayout = viewBinding.root

        // Runs once for each request the pipeline emits: the result is resolved into a request,
        // then processed with callbacks to dismiss, reach the root view and update the toolbar.
        val pipelineResultToProcess : suspend (RequestResultBase) -> Unit = { pipelineResult ->

            try {
                val urlRequest =
                    requireModalDependencies().requestResolver.resolve(pipelineResult)
                requireModalDependencies().requestProcessor.processRequest(
                    urlRequest,
                    toolbarState,
                    modalBindings,
                    { dismissAllowingStateLoss() },
                    { root },
                    this::updateToolbar).let { processRequestWasSuccessful ->
                    val topStackEntryHasViewDisplay = contentViewModel.titleFlow.value.let { value ->
                        (value as? ContentStackViewModel)?.stackLiveData?.value
                    }
                    // The dialog stays open if processing succeeded or the stack still shows an
                    // entry. For example, a failed request with an empty stack closes it, but a
                    // failed request over an existing page leaves that page visible.
                    if(!processRequestWasSuccessful && topStackEntryHasViewDisplay == null) {
                        // Nothing was processed and the stack shows no entry, dismiss the dialog
                        dismissAllowingStateLoss()
                    }
                }

            } catch (e: Throwable) {
                // collectLatest cancels the previous request when a new one arrives. Rethrowing
                // the cancellation keeps that from being reported as a content error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                // A retry submits the same pipeline result to the resolver again.
                val retryAction: (suspend () -> Unit) = {
                    val results = requireModalDependencies().requestResolver
                    results.submit(listOf(pipelineResult))
                }
                // The error handler runs in its own coroutine in the view's lifecycle scope;
                // lifecycleOwnerForView throws if the view is already gone.
                lifecycleOwnerForView().lifecycleScope.launch(
                    block = contentErrorHandler(
                        fragment = this,
                        t = e,
                        retryAction = retryAction
                    )
                )
            }
        }

//Observe incoming request
        lifecycleOwnerForView().lifecycleScope.launch {
            // collectLatest abandons a request still being processed when a newer one is emitted.
            modalBindings.requestPipeline.requests.collectLatest(pipelineResultToProcess)
        }

        return root
    }


    override fun onDetach() {
        super.onDetach()
        // The recreated fragment looks the same id up again after a configuration change.
        if (activity?.isChangingConfigurations == true) return
        // Throws if onAttach never stored the host component.
        val repo = entryPointComponent?.tabs ?: throw UninitializedPropertyAccessException(
            "lateinit property entryPointDependencies has not been initialized"
        )
        val registryId = (arguments ?: throw IllegalStateException("Fragment $this does not have any arguments."))
            .getString("modalDependenciesRegistryId")!!
        val removed = repo.remove(registryId)
        Timber.run {
            d("Cleared ID $registryId")
            i("Cleared ModalDependencies for registryId " + registryId + ": $removed")
        }
    }

    /**
     * Any dismiss call is routed to the variant that tolerates saved state.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }


    /**
     * Updates the title and the navigation action of the Toolbar
     */
    private fun updateToolbar(pageTitleWasLoaded: String) {
        val contentStack =
            modalBindings.contentStack


        // The top stack entry's result decides which URL the toolbar checks for the
        // internal-browser flag.
        val lastLoadResult: RequestResultBase? =
            contentStack.stackState.value?.result

        val contentRequest: ContentRequest? =
            (lastLoadResult as? ContentRequest)

        // A ContentRequest's url takes priority; any other result falls back to its source.
        val source = contentRequest?.url ?: lastLoadResult?.source

        // Only the exact value "internal" counts; a missing parameter or null source gives false.
        val openInternally = source?.getParam("_renvitro_nativebrowser") == "internal"

        toolbarViewModel.titleState.value = pageTitleWasLoaded

        val navigationButtonAction = toolbarViewModel.navigationActionState

        // Example: with openInternally false and a back-stack count of 2, back gets a
        // TitleActionSource; with a count of 1 or 0 it gets UnitActionSource.instance.
        val backButton: ActionSource =
            if (openInternally) {
                NavigationActionSource {
                    dismissAllowingStateLoss()
                }
            } else {
                // The count is read as a Number and converted to Int before the comparison.
                val backStackSize = (contentStack.canGoBack.count.value as Number).toInt()
                if (backStackSize > 1) {
                    TitleActionSource {
                        contentStack.stackState.value
                    }
                } else {
                    UnitActionSource.instance
                }
            }
        navigationButtonAction.value = backButton
    }

    private fun requireModalDependencies(): ModalDependencies {
        return  modalDependencies ?: throw UninitializedPropertyAccessException(
            "lateinit property modalDependencies has not been initialized"
        )
    }

    /**
     * viewLifecycleOwner throws when there is no view. runCatching turns that into an
     * IllegalStateException with an explicit message.
     */
    private fun lifecycleOwnerForView() =
        runCatching { viewLifecycleOwner }.getOrNull() ?: throw IllegalStateException(
            "Can't access the Fragment View's LifecycleOwner for $this when getView() is null i.e., before onCreateView() or after onDestroyView()"
        )


    /**
     * Maps each toolbar config to its enabled flag; a null config, or one not enabled, emits
     * false.
     */
    internal class BooleanStateFlow(private val toolbarState: Flow<ToolbarConfig?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            toolbarState.collect(BooleanStateFlow.BooleanStateCollector(collector))
        }

        class BooleanStateCollector<T>(private val downstream: FlowCollector<Boolean>) :
            FlowCollector<T?> {
            /**
             * Values are cast to ToolbarConfig?, so the upstream flow must emit only that type or
             * null.
             */
            override suspend fun emit(value: T?) {
                val toolbarConfig = value as ToolbarConfig?
                downstream.emit(toolbarConfig?.enabled == true)
            }
        }
    }

    /**
     * Maps each stack entry from the mapped flow to its state, passing null through as null.
     */
    internal class ToolbarStateFlow(private val mappedFlow: MappedFlow) :
        Flow<StackEntryState?> {
        override suspend fun collect(collector: FlowCollector<StackEntryState?>) {
            mappedFlow.collect(ToolbarStateFlow.ToolbarStateCollector<StackEntry>(collector))
        }

        class ToolbarStateCollector<T>(private val downstream: FlowCollector<StackEntryState?>) :
            FlowCollector<T?> {
            override suspend fun emit(value: T?) {
                // Values are cast to StackEntry?, so the mapped flow must emit only stack entries
                // or null.
                val stackEntry = value as StackEntry?
                downstream.emit(stackEntry?.state)
            }
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs the caller's onDismissed after the base class has handled the dismissal; nothing
        // runs if no dependencies were found.
        modalDependencies?.onDismissed?.invoke()
    }

    /** The dialog's page history and the loader its content requests go to. */
    val viewModel: ModalViewModel
        get() = ModalViewModel(requireModalDependencies().bindings)

    /** The registered dependencies, for the error continuation. */
    internal val dependencies: ModalDependencies
        get() = requireModalDependencies()


    companion object {
        /**
         * Finds and returns the currently defined ContentDialog,
         * or returns null if no ContentDialog exists.
         */
        fun findDialog(activity: AppCompatActivity): ContentDialogFragment? {
            // Must match the tag that show uses, otherwise the dialog is never found.
            val dialogFragmentTag = "content_dialog"
            // Takes the first fragment with that tag and returns null when that fragment is not a
            // ContentDialogFragment.
            val instance: ContentDialogFragment? =
                activity.supportFragmentManager.fragments.filter { dialogFragment ->
                    dialogFragmentTag == dialogFragment.tag
                }.firstOrNull() as? ContentDialogFragment
            return instance
        }

        /**
         * Registers the dialog's dependencies, opens the dialog on [activity] under the tag
         * "content_dialog" and hands the fragment to [onCreated] once it is attached (its
         * dependencies are then resolved); [onDismissed] runs when the dialog closes.
         */
        fun show(
            activity: AppCompatActivity,
            registry: ModalDependenciesRegistry,
            siteConfig: kotlinx.coroutines.flow.StateFlow<*>,
            pipeline: app.pipeline.ContentRequestPipeline,
            errorHandler: content.ContentRequestErrorHandler,
            onCreated: (ContentDialogFragment) -> Unit,
            onDismissed: () -> Unit,
            fetcher: app.content.ContentFetcher,
            lookup: content.stack.ContentRequestLookup,
        ) {
            val fragment = ContentDialogFragment()
            // The same bindings object goes to both the bundle and the resolver, so resolved
            // requests go to the pipeline this dialog observes.
            val bindings = ModalBindings(pipeline)
            val dependencies = ModalDependencies(
                bindings = bindings,
                requestResolver = ModalRequestResolver(lookup, bindings),
                requestProcessor = ModalRequestProcessor(fetcher),
                contentRequestError = { t, _ -> errorHandler.handle(t, null) },
                onAttached = { onCreated(fragment) },
                onDismissed = onDismissed,
            )
            // register returns the id that onAttach and onDetach later read back from the
            // arguments.
            fragment.arguments = android.os.Bundle().apply { putString("modalDependenciesRegistryId", registry.register(dependencies)) }
            fragment.show(activity.supportFragmentManager, "content_dialog")
        }
    }
}
