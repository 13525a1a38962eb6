/*
 * Keeps one content pipeline per tab and tracks which one is active. Every change goes out as a
 * PipelineState through pipelineStateFlow, and stateIn mirrors the latest one into
 * pipelineStateHolder, which the static helpers and onBackPressed read synchronously. loadTabs
 * builds the entries and hands them to showPipelines, selectPipeline emits a new active index, and
 * dispatchResult sends a pipeline its root route as a fresh content request. Coroutines launched
 * here run in the given scope on the main dispatcher.
 */
package app.content;

import app.pipeline.ContentRequestPipelineCreator;
import app.pipeline.PipelineEntry;
import app.page.PageRequest;
import java.util.List;
import kotlin.Unit;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import renvitro.KurogoRoute;

public final class ContentPipelineController2 implements ContentController
{
    public final CoroutineScope pipelineScope;
    public final MutableSharedFlow pipelineStateFlow;
    public final SharedFlow currentPipelineFlow;
    public final StateFlow<PipelineState> pipelineStateHolder;
    public final ContentRequestPipelineCreator pipelineCreator;

    public ContentPipelineController2( CoroutineScope coroutineScope, ContentRequestPipelineCreator creator )
    {
        Intrinsics.checkNotNullParameter( coroutineScope, "coroutineScope" );
        Intrinsics.checkNotNullParameter( creator, "contentRequestPipelineCreator" );

        this.pipelineCreator = creator;

        // Adds the main dispatcher to the caller's scope, so launched work runs on the main thread
        // and is still cancelled with that scope.
        this.pipelineScope = CoroutineScopeKt.plus( coroutineScope, Dispatchers.getMain() );
        // No replay and no buffer: emit suspends until subscribers, including the stateIn
        // collector, take the value.
        this.pipelineStateFlow = SharedFlowKt.MutableSharedFlow( 0, 0, BufferOverflow.SUSPEND );

        MutableSharedFlow pipelines = this.pipelineStateFlow;
        // Read-only view of the same stream; holders of it cannot emit.
        this.currentPipelineFlow = FlowKt.asSharedFlow( pipelines );

        // Index -1 with no pipelines means none is active, and getOrNull then returns null for any
        // lookup.
        PipelineState initialState = new PipelineState(EmptyList.INSTANCE, -1);
        // Eager sharing starts collecting at once in the caller's scope, so the holder follows
        // every emitted state from the start, beginning with the empty one.
        this.pipelineStateHolder = FlowKt.stateIn(pipelines, coroutineScope, SharingStarted.Companion.getEagerly(), initialState);
    }

    /**
     * Makes newIndex the active pipeline; if it is already active and useCache is set, re-sends
     * that pipeline's root request instead. Does nothing while the current index points at no
     * entry, e.g. the initial -1. newIndex is not checked against the list size. Returns
     * COROUTINE_SUSPENDED when the emit suspends, and Unit otherwise.
     */
    public static Object selectPipeline( ContentPipelineController2 pc, int newIndex, boolean useCache, boolean clearContent, Continuation continuation )
    {
        PipelineState state = (PipelineState) pc.pipelineStateHolder.getValue();
        List<PipelineEntry> currentState = state.pipelines;
        int currentIndex = state.activePipelineIndex;

        PipelineEntry pipelineEntry = CollectionsKt.getOrNull( currentState, currentIndex );
        if( pipelineEntry == null )
        {
            return Unit.INSTANCE;
        }
        if( newIndex != currentIndex )
        {

            MutableSharedFlow emitter = pc.pipelineStateFlow;
            // The new state keeps the same pipeline list and changes only the index.
            PipelineState newState = new PipelineState(currentState, newIndex);
            Object setState = emitter.emit(newState, continuation);
            if (setState == CoroutineSingletons.COROUTINE_SUSPENDED)
            {
                return setState;
            }
        }
        else if( useCache )
        {
            ContentPipelineController2.dispatchResult( pipelineEntry, clearContent );
        }

        return Unit.INSTANCE;
    }

    /**
     * Queues contentRequest on the pipeline that is active at call time, since the index is read
     * now rather than when the coroutine runs; the method returns as soon as the work is launched.
     */
    public static void loadContent(ContentPipelineController2 pc, LoadedItem contentRequest)
    {
        Intrinsics.checkNotNullParameter( contentRequest, "contentRequest" );
        PipelineState state = (PipelineState) pc.pipelineStateHolder.getValue();
        AddToPipelineContinuation coroutine = new AddToPipelineContinuation(pc, state.activePipelineIndex, false, contentRequest);
        BuildersKt.launch(pc.pipelineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> coroutine.invoke(scope, c));
    }

    /**
     * Sends the entry's root route to its sink as a root ContentRequest unless the pipeline's
     * isActive reads 1 and clearContent is false; clearContent forces the send. A route without a
     * URL sends nothing.
     */
    public static final void dispatchResult(PipelineEntry entry, boolean clearContent )
    {
        Intrinsics.checkNotNullParameter( entry, "<this>" );
        if( !( ((Number) entry.pipeline.isActive.getValue()).intValue() == 1 ) || clearContent )
        {
            KurogoRoute route = entry.route;
            String path = route.getUrl();
            ContentRequest response = null;
            if( path != null )
            {
                PageRequest config = new PageRequest(path);

                response = new ContentRequest( route, config, ContentKind.Root.INSTANCE );
            }
            if (response != null)
            {
                entry.sink.accept( response );
            }
        }
    }

    /**
     * Returns true at once when the active pipeline is ready. Otherwise, from any tab after the
     * first it switches to tab 0, re-sends that tab's root request and returns true; e.g. index 2
     * not ready goes to tab 0, while index 0 or -1 returns false.
     */
    @Override
    public boolean onBackPressed()
    {
        PipelineState pipeline = (PipelineState) this.pipelineStateHolder.getValue();
        List<PipelineEntry> currentState = pipeline.pipelines;
        int currentIndex = pipeline.activePipelineIndex;
        PipelineEntry pipelineEntry = (PipelineEntry) CollectionsKt.getOrNull( currentState, currentIndex );
        if (pipelineEntry == null || !pipelineEntry.pipeline.isReady())
        {
            boolean hasPrevious = currentIndex > 0;
            if (hasPrevious)
            {
                UpdateActiveIndexCoroutine coroutine = new UpdateActiveIndexCoroutine( this, 0, false );
                BuildersKt.launch( this.pipelineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> coroutine.invokeSuspend( c ) );
                // Reads entry 0 from the list captured before the launch, so the root request goes
                // out even if the index change has not been emitted yet.
                PipelineEntry pipelineEntry1 = (PipelineEntry)CollectionsKt.getOrNull( currentState, 0 );

                if( pipelineEntry1 != null )
                {
                    ContentPipelineController2.dispatchResult( pipelineEntry1, false );

                }
            }

            return hasPrevious;
        }

        return true;
    }

    /**
     * Makes one pipeline per tab route, shows the first and has each load its root route.
     */
    public final void loadTabs( List<Config> tabRoutes )
    {
        ArrayList<PipelineEntry> entries = new ArrayList<>();
        for( Config tab : tabRoutes )
        {
            // Entries are created in list order, so tab i of tabRoutes becomes pipeline i.
            entries.add( this.pipelineCreator.create( tab.rootRenviTro, tab.tabId ) );
        }
        // The pipelines are shown in a coroutine on the main dispatcher, so loadTabs returns
        // before they are in place.
        BuildersKt.launch( this.pipelineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> PipelineSelectionKt.showPipelines( this, entries, c ) );
    }
}
