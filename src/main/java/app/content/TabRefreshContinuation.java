/*
 * Suspend lambda that refreshes the web content of the active tab. It skips the refresh while that
 * tab is loading content or while its page is missing or not finished. invoke makes a copy via
 * create and runs it at once; the body reads Multi2's pipeline state and tab entries synchronously
 * and never suspends.
 */
package app.content;

import androidx.lifecycle.ViewModel;
import app.page.LoadingState;
import app.content.viewmodel.WebViewViewModel;
import java.util.List;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.content.Multi2$init$5", f = "Multi2.kt", l = {}, m = "invokeSuspend")
public final class TabRefreshContinuation extends SuspendLambda implements Function2
{
    public final Multi2 pipelineController;

    public TabRefreshContinuation(Multi2 pipelineController, Continuation<? super TabRefreshContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.pipelineController = pipelineController;
    }

    public final Continuation<Unit> create( Object obj, Continuation<?> continuation )
    {
        return (Continuation<Unit>) (Continuation) new TabRefreshContinuation( this.pipelineController, (Continuation<? super TabRefreshContinuation>) continuation );
    }

    public final Object invokeSuspend( Object obj )
    {
        ResultKt.throwOnFailure( obj );

        PipelineState state = (PipelineState) this.pipelineController.pipelineStateHolder.getValue();

        // The tab entry at the active index, or null when the index is -1 or past the end of the
        // list; a missing entry counts as not loading.
        Multi2.TabEntry entry = (Multi2.TabEntry) CollectionsKt.getOrNull(
                (List) this.pipelineController.currentState,
                state.activePipelineIndex
        );

        boolean isLoading = entry != null && entry.isLoadingContent;

        WebViewViewModel viewModel = this.pipelineController.getActiveContentViewModel();

        if( viewModel != null )
        {
            LoadingState currentPage = viewModel.repository.page;

            // Clearing viewModel cancels the refresh in any of three cases: the tab is loading,
            // the repository has no page yet, or the page is not loaded.
            if (isLoading || currentPage == null || !currentPage.loaded)
            {
                viewModel = null;
            }

            if( viewModel != null )
            {
                // Runs only for a tab that is not busy and whose page has finished loading.
                WebViewViewModel.refresh( viewModel, null, 3 );

            }

        }

        return Unit.INSTANCE;
    }

    public Object invoke( Object obj, Object obj1 )
    {
        // The first argument is cast to ViewModel and then ignored by create.
        return ((TabRefreshContinuation) (Continuation) create( (ViewModel) obj, (Continuation<?>) obj1) ).invokeSuspend( Unit.INSTANCE );
    }
}
