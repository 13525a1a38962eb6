/*
 * Checks the menu item of each emitted selected tab. create stores the emitted Tab in L$0, and
 * invokeSuspend finds the item by the tab's index. This works because NavigationStateCollector
 * gives each item its tab's index as its id.
 */
package app.bottomnav;

import android.view.MenuItem;
import app.databinding.BottomNavigationBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Checks the selected tab's item, so it shows with its active icon.
 */
@DebugMetadata(c = "welbemex.kurogo.bottomnavigation.BottomNavigationViewModelBinder$bind$4", f = "BottomNavigationViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class SelectedItemCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;
    public final /* synthetic */ BottomNavigationBinding binding;

    public SelectedItemCollector(BottomNavigationBinding binding, Continuation<? super SelectedItemCollector> continuation) {
        super(2, (Continuation) continuation);
        this.binding = binding;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SelectedItemCollector collector = new SelectedItemCollector(this.binding, (Continuation) continuation);
        collector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BottomNavigationViewModel.Tab value = (BottomNavigationViewModel.Tab) this.L$0;
        // The checked item shows its active icon (see NavigationStateCollector).
        if (value != null) {
            // findItem gives null when the menu doesn't hold that id yet, for example when the
            // selection arrives before the tabs, and the emission is then ignored.
            MenuItem item = this.binding.getRoot().getMenu().findItem(value.index);
            if (item != null) {
                // This changes only the display; the bar's selection listener is called for user
                // taps, not here.
                item.setChecked(true);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission runs on a fresh instance holding that tab.
        return ((SelectedItemCollector) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
