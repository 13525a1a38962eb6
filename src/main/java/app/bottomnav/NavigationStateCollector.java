/*
 * Rebuilds the bottom navigation menu each time a tab list is emitted. Like the other bar
 * collectors it is a two-argument suspend block: create stores the emitted list in L$0, and
 * invokeSuspend clears the menu and adds one item per tab. Each item uses the tab index as both
 * its id and its order. The selection and reselection paths later look items up by those ids, so
 * the ids have to stay equal to the indexes.
 */
package app.bottomnav;

import android.content.Context;
import app.content.viewbinding.ViewBinder;
import android.graphics.drawable.StateListDrawable;
import android.view.Menu;
import androidx.core.content.ContextCompat;
import android.view.MenuItem;
import app.databinding.BottomNavigationBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Rebuilds the bottom navigation menu from the tabs: one item per tab, its id the tab index.
 */
@DebugMetadata(c = "welbemex.kurogo.bottomnavigation.BottomNavigationViewModelBinder$bind$1", f = "BottomNavigationViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class NavigationStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;
    public final /* synthetic */ ViewBinder binder;
    public final /* synthetic */ BottomNavigationBinding binding;

    public NavigationStateCollector(ViewBinder binder, BottomNavigationBinding binding, Continuation<? super NavigationStateCollector> continuation) {
        super(2, (Continuation) continuation);
        this.binder = binder;
        this.binding = binding;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        NavigationStateCollector collector = new NavigationStateCollector(this.binder, this.binding, (Continuation) continuation);
        collector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A raw list whose elements are each cast to Tab, so any other element type throws
        // ClassCastException.
        List value = (List) this.L$0;
        BottomNavigationView root = this.binding.getRoot();
        Menu menu = root.getMenu();
        // Clearing first means each new list replaces every item, and a null list leaves the menu
        // empty.
        menu.clear();
        if (value != null) {
            for (Object item : value) {
                BottomNavigationViewModel.Tab tab = (BottomNavigationViewModel.Tab) item;
                // Example: the tab with index 1 becomes item id 1 in second place, which is what
                // onItemSelected and SelectedItemCollector rely on.
                MenuItem menuItem = menu.add(Menu.NONE, tab.index, tab.index, tab.title);
                // Tabs without a known icon show their title only; the active icon shows while the
                // item is checked.
                if (tab.defaultIconRes != null) {
                    Context context = root.getContext();
                    StateListDrawable icon = new StateListDrawable();
                    if (tab.activeIconRes != null) {
                        // A state list uses its first matching state, so the checked drawable must
                        // be added before the catch-all.
                        icon.addState(new int[] {android.R.attr.state_checked}, ContextCompat.getDrawable(context, tab.activeIconRes.intValue()));
                    }
                    // The empty state set matches any state, so the default icon shows whenever
                    // the item is unchecked or the tab has no active icon.
                    icon.addState(new int[0], ContextCompat.getDrawable(context, tab.defaultIconRes.intValue()));
                    menuItem.setIcon(icon);
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission runs on a fresh instance created with that value.
        return ((NavigationStateCollector) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
