/*
 * Writes a fixed tab index into the bottom navigation view model's selectedTab. The index is
 * captured at construction and carried into each copy made by create, and the CoroutineScope
 * argument is ignored.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "welbemex.kurogo.content.Modo4ContentInitializer$initialize$7$1", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class Post extends SuspendLambda implements Function2<Object, Object, Object> {
    // The tab to select, taken from the pipeline state's active index when ContentInitStep
    // launches this job.
    public final int $index;
    public final ContentInitializer contentInitializer;

    public Post(ContentInitializer contentInitializer, int i, Continuation<? super Post> continuation) {
        super(2, (Continuation) continuation);
        this.contentInitializer = contentInitializer;
        this.$index = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new Post(this.contentInitializer, this.$index, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((Post) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The index is boxed for setValue with no range check. For example, an index of 1 sets
        // selectedTab to 1 whether or not a tab with that index exists.
        this.contentInitializer.contentTabBottomNavigationViewModel.selectedTab.setValue(new Integer(this.$index));
        return Unit.INSTANCE;
    }
}
