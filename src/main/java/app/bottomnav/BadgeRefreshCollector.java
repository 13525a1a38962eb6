/*
 * Applies each emitted set of bar colours to the bottom navigation view. It is a two-argument
 * suspend block: invoke builds a fresh copy through create that holds the emitted value, then runs
 * invokeSuspend. That body reads the value back, sets the background and builds one colour list
 * for both icons and labels.
 */
package app.bottomnav;

import android.content.res.ColorStateList;
import app.content.viewbinding.ViewBinder;
import app.databinding.BottomNavigationBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import theme.BadgeColors;

/**
 * Applies the bar colours: background, and the selected and unselected item colours.
 */
@DebugMetadata(c = "welbemex.kurogo.bottomnavigation.BottomNavigationViewModelBinder$bind$5", f = "BottomNavigationViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class BadgeRefreshCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;
    public final /* synthetic */ ViewBinder binder;
    public final /* synthetic */ BottomNavigationBinding binding;

    public BadgeRefreshCollector(ViewBinder binder, BottomNavigationBinding binding, Continuation<? super BadgeRefreshCollector> continuation) {
        // Arity 2: the emitted value and the continuation.
        super(2, (Continuation) continuation);
        this.binder = binder;
        this.binding = binding;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        BadgeRefreshCollector collector = new BadgeRefreshCollector(this.binder, this.binding, (Continuation) continuation);
        // The emitted value reaches invokeSuspend through L$0.
        collector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the block was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        BadgeColors value = (BadgeColors) this.L$0;
        // Without colours the bar keeps its default look.
        if (value != null) {
            BottomNavigationView root = this.binding.getRoot();
            root.setBackgroundColor(value.background);
            // A colour state list uses its first matching row, so checked items take selectedItem;
            // the empty state set matches every other state, which is why its row must stay last.
            ColorStateList itemColors = new ColorStateList(
                    new int[][] {new int[] {android.R.attr.state_checked}, new int[0]},
                    new int[] {value.selectedItem, value.unselectedItem});
            root.setItemIconTintList(itemColors);
            // Icons and labels share one list, so both change colour together.
            root.setItemTextColor(itemColors);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission runs on a new instance, so emissions never share L$0.
        return ((BadgeRefreshCollector) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
