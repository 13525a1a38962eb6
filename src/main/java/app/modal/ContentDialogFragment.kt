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
import app.di.AppComponent
import app.di.ScopeProvider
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

/**
 * A ContentDialogFragment lets you display modal content.
 */
class ContentDialogFragment : g0.i_2() {
    private var modalDependencies: ModalDependencies? = null
    private var entryPointComponent: AppComponent? = null
    private val contentViewModel = WebViewState()
    private val toolbarState = ContentStackViewModel()

    /**
     * Lazy, so the registry lookup happens on first use during view creation, not at construction.
     */
    private val viewModelProvider: Lazy<ViewBinderRegistry> = lazy {
        D6.a_2.i(this).a(
            ViewBinderRegistry::class,
            null,
        )
    }

    private val toolbarViewModel by lazy { ToolbarViewModel() }

    override fun s(context: Context) {

        super.s(context)
        val depsRegistry =
            ((context.applicationContext as KurogoApplication).let { ScopeProvider[it] }.also {
                entryPointComponent = it
            }).tabs

        // A missing arguments bundle throws, and a missing id key fails the non-null assertion.
        val registryId =
            (g ?: throw IllegalStateException("Fragment $this does not have any arguments."))
                .getString("modalDependenciesRegistryId")!!

        // An unknown id is only logged. The null left here makes later steps return no view or
        // dismiss the dialog.
        modalDependencies = depsRegistry[registryId]

        if (modalDependencies == null) {
            Z6.a_2.a.i("ID $registryId not registered")
        }
        Z6.a_2.a.f("Retrieved ModalDependencies for registryId $registryId: $modalDependencies")

        // onAttached runs only when dependencies were found for the id.
        modalDependencies?.onAttached?.invoke()

    }

    private val modalBindings
        get() = requireModalDependencies().bindings

    override fun t(savedInstanceState: Bundle?) {
        super.t(savedInstanceState)
        U(R.style.modal_content_dialog)
    }

    override fun C() {
        super.C()
        // Nothing can be shown without registered dependencies
        if (modalDependencies == null) {
            R()
        }
    }

    override fun u(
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
        // With no binder registered for WebViewState, view creation throws instead of showing an
        // empty dialog.
        val binderFactory =
            viewModelProvider.value.binders[WebViewState::class.java]
                ?: throw Exception("Unhandled ViewModel type: ${WebViewState::class.java}, actual ViewModel: $contentViewModel")
        // Unchecked cast: the factory registered under WebViewState must build a binder for that
        // type, or binding fails at run time.
        val binder = binderFactory() as ViewBinder<WebViewState>

        // The fragment's own layout inflater, created on first use
        val dialogInflater = L_3 ?: y(null).also { L_3 = it }
        val viewBinding = ContentDialogBinding.inflate(dialogInflater)
        binder.bind(lifecycleScope, viewBinding, contentViewModel)
        val root: ConstraintLayout = viewBinding.root

        val pipelineResultToProcess : suspend (RequestResultBase) -> Unit = { pipelineResult ->

            try {
                val urlRequest =
                    requireModalDependencies().requestResolver.resolve(pipelineResult)
                // A failed request does not close the dialog while the stack still shows an entry;
                // it is dismissed only when both checks below fail.
                requireModalDependencies().requestProcessor.processRequest(
                    urlRequest,
                    toolbarState,
                    modalBindings,
                    { R() },
                    { root },
                    this::updateToolbar).let { processRequestWasSuccessful ->
                    val topStackEntryHasViewDisplay = contentViewModel.titleFlow.value.let { value ->
                        (value as? ContentStackViewModel)?.stackLiveData?.value
                    }
                    if(!processRequestWasSuccessful && topStackEntryHasViewDisplay == null) {
                        // Nothing was processed and the stack shows no entry, dismiss the dialog
                        R()
                    }
                }

            } catch (e: Throwable) {
                // A retry hands this same result back to the resolver as a one-element list.
                val retryAction: (suspend () -> Unit) = {
                    val results = requireModalDependencies().requestResolver
                    results.submit(listOf(pipelineResult))
                }
                // The error handler runs in the view's lifecycle scope, so it is cancelled when
                // the view goes away. lifecycleOwnerForView throws if there is no view.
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
            // collectLatest cancels work on a request that is still being processed when a newer
            // one arrives, so only the newest request runs to completion.
            modalBindings.requestPipeline.requests.collectLatest(pipelineResultToProcess)
        }

        return root
    }


    override fun x() {
        super.x()
        // Needs the component stored by s; if s never stored it, this throws before any registry
        // entry is removed.
        val repo = entryPointComponent?.tabs ?: throw UninitializedPropertyAccessException(
            "lateinit property entryPointDependencies has not been initialized"
        )
        val registryId = (g ?: throw IllegalStateException("Fragment $this does not have any arguments."))
            .getString("modalDependenciesRegistryId")!!
        // After removal the same id no longer resolves, so a later lookup with it would be logged
        // as not registered.
        val removed = repo.remove(registryId)
        Z6.a_2.a.run {
            a("Cleared ID $registryId")
            f("Cleared ModalDependencies for registryId " + registryId + ": $removed")
        }
    }

    override fun Q() {
        R()
    }


    /**
     * Updates the title and the navigation action of the Toolbar
     */
    private fun updateToolbar(pageTitleWasLoaded: String) {
        val contentStack =
            modalBindings.contentStack


        val lastLoadResult: RequestResultBase? =
            contentStack.stackState.value?.result

        val contentRequest: ContentRequest? =
            (lastLoadResult as? ContentRequest)

        val source = contentRequest?.url ?: lastLoadResult?.source

        // Only the exact value "internal" selects the close action. A missing source or parameter
        // falls through to the back-stack check.
        val openInternally = source?.param("_renvitro_nativebrowser") == "internal"

        toolbarViewModel.titleState.value = pageTitleWasLoaded

        val navigationButtonAction = toolbarViewModel.navigationActionState

        val backButton: ActionSource =
            if (openInternally) {
                NavigationActionSource {
                    R()
                }
            } else {
                val backStackSize = (contentStack.canGoBack.count.value as Number).toInt()
                // A back action needs more than one entry. A count of 2 gives a TitleActionSource,
                // while a count of 1 or 0 gives UnitActionSource.instance.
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

    private fun lifecycleOwnerForView() =
        Q ?: throw IllegalStateException(
            "Can't access the Fragment View's LifecycleOwner for $this when getView() is null i.e., before onCreateView() or after onDestroyView()"
        )


    /**
     * Maps each ToolbarConfig to its enabled flag. A null config emits false.
     */
    internal class BooleanStateFlow(private val toolbarState: Flow<ToolbarConfig?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            toolbarState.collect(BooleanStateFlow.BooleanStateCollector(collector))
        }

        class BooleanStateCollector<T>(private val downstream: FlowCollector<Boolean>) :
            FlowCollector<T?> {
            override suspend fun emit(value: T?) {
                // The cast accepts null, but a non-null value of another type throws
                // ClassCastException.
                val toolbarConfig = value as ToolbarConfig?
                downstream.emit(toolbarConfig?.enabled == true)
            }
        }
    }

    internal class ToolbarStateFlow(private val mappedFlow: MappedFlow) :
        Flow<StackEntryState?> {
        override suspend fun collect(collector: FlowCollector<StackEntryState?>) {
            mappedFlow.collect(ToolbarStateFlow.ToolbarStateCollector(collector))
        }

        class ToolbarStateCollector<T>(private val downstream: FlowCollector<StackEntryState?>) :
            FlowCollector<T?> {
            override suspend fun emit(value: T?) {
                // The cast accepts null, and a null entry emits a null state.
                val stackEntry = value as StackEntry?
                downstream.emit(stackEntry?.state)
            }
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismissed runs on every dismissal, and is skipped when no dependencies were found.
        modalDependencies?.onDismissed?.invoke()
    }

    companion object {
        /**
         * Finds and returns the currently defined ContentDialog,
         * or returns null if no ContentDialog exists.
         */
        fun findDialog(activity: i.g_2): ContentDialogFragment? {
            val dialogFragmentTag = "content_dialog"
            // Only the first fragment with this exact tag is checked. If it is not a
            // ContentDialogFragment, null is returned even if a later one matches.
            val instance: ContentDialogFragment? =
                activity.supportFragmentManager.c.f().filter { dialogFragment ->
                    dialogFragmentTag == dialogFragment.y
                }.firstOrNull() as? ContentDialogFragment
            return instance
        }
    }
}
