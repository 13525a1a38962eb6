/*
 * For each PipelineState emitted, reads its active pipeline index and makes that the bottom
 * navigation's selected tab by launching a Post coroutine on the main dispatcher within the
 * initializer's scope. create keeps the emitted state in navigationStack, and invokeSuspend reads
 * it and returns without waiting for the tab update.
 */
package app.content;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.content.Modo4ContentInitializer$initialize$7", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class ContentInitStep extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the value passed to create, which is cast to PipelineState when read.
    public Object navigationStack;
    public final ContentInitializer contentInitializer;

    public ContentInitStep(ContentInitializer contentInitializer, Continuation<? super ContentInitStep> continuation) {
        super(2, (Continuation) continuation);
        this.contentInitializer = contentInitializer;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ContentInitStep contentInitStep = new ContentInitStep(this.contentInitializer, (Continuation) continuation);
        contentInitStep.navigationStack = obj;
        return (Continuation<Unit>) (Continuation) contentInitStep;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContentInitStep) (Object) create((PipelineState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int index = ((PipelineState) this.navigationStack).activePipelineIndex;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The index is copied into Post as a plain int, so the launched job keeps it regardless of
        // later states. For example, activePipelineIndex 2 leads Post to set selectedTab to 2 on
        // the main dispatcher.
        BuildersKt.launch(this.contentInitializer.scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new Post(this.contentInitializer, index, null));
        return Unit.INSTANCE;
    }
}
