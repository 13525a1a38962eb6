/*
 * Forwards each menu item from a selection flow to the view model by its id. create keeps the
 * emitted MenuItem in L$0, and invokeSuspend passes its id to onItemSelected. The id is the tab
 * index, so the tab's own onClick decides whether the tap selects the tab or reselects it.
 */
package app.bottomnav;

import android.view.MenuItem;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Hands an item the user selected, or tapped again, in the bottom navigation to the view model.
 */
@DebugMetadata(c = "welbemex.kurogo.bottomnavigation.BottomNavigationViewModelBinder$bind$2", f = "BottomNavigationViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class TabSelectionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;
    public final /* synthetic */ BottomNavigationViewModel viewModel;

    public TabSelectionCollector(BottomNavigationViewModel viewModel, Continuation<? super TabSelectionCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        TabSelectionCollector collector = new TabSelectionCollector(this.viewModel, (Continuation) continuation);
        collector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Cast without a null check, so the flow must emit non-null MenuItems.
        MenuItem value = (MenuItem) this.L$0;
        // An id outside the tab list does nothing in onItemSelected.
        this.viewModel.onItemSelected(value.getItemId());
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TabSelectionCollector) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
