/*
 * Binds one of three view models to its view binding, picked by the integer id given at
 * construction. An id of 0 wires a bottom navigation bar, 1 wires a connectivity message row, and
 * any other value wires a menu footer text view. Each bind call checks that its arguments are
 * non-null and casts the binding and view model to the types that id expects. It then starts
 * collectors in the given coroutine scope, so view model state flows into the views and taps or
 * selections flow back to the view model. The id must match the binding and view model passed to
 * bind, or the casts throw ClassCastException.
 */
package app.bottomnav;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;
import app.content.viewbinding.FlowBindings;
import app.binding.ItemSelectedFlow;
import app.binding.TabSelectedFlow;
import app.content.viewbinding.ViewBinder;
import app.content.BusyVisibilityUpdater;
import app.content.ConnectivityBindAction;
import app.content.ConnectivityMessageMarginBinder;
import app.content.ConnectivityMessageViewModel;
import app.content.viewmodel.MenuFooterViewModel;
import app.content.viewmodel.MenuFooterViewModelCollector;
import app.databinding.BottomNavigationBinding;
import app.databinding.LinearLayoutBinding;
import app.databinding.NavigationMenuFooterViewModel2Binding;
import app.ui.binding.ViewInsets;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class BottomNavigationBinder implements ViewBinder {
    /**
     * Fixed at construction and read on every call; it selects the branch in both getKoin and
     * bind.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ BottomNavigationBinder(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Koin getKoin() {
        // All three branches return the same global Koin instance, so the id does not change the
        // result here.
        switch (this.$r8$classId) {
            case 0:
                return GlobalContext.INSTANCE.get();
            case 1:
                return GlobalContext.INSTANCE.get();
            default:
                return GlobalContext.INSTANCE.get();
        }
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        Flow flow;
        switch (this.$r8$classId) {
            case 0:
                Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
                BottomNavigationBinding bottomNavigationBinding = (BottomNavigationBinding) viewBinding;
                Intrinsics.checkNotNullParameter(bottomNavigationBinding, "binding");
                BottomNavigationViewModel bottomNavigationViewModel = (BottomNavigationViewModel) viewModel;
                Intrinsics.checkNotNullParameter(bottomNavigationViewModel, "viewModel");
                // Navigation state is rendered through NavigationStateCollector, which receives
                // this binder and the binding.
                FlowBindings.observe(bottomNavigationViewModel.state, coroutineScope, new NavigationStateCollector(this, bottomNavigationBinding, (Continuation) null));
                BottomNavigationView root = bottomNavigationBinding.getRoot();
                // Selections from the menu items and from the tabs of the same root view each get
                // their own TabSelectionCollector, and both report to the same view model.
                FlowBindings.observeLatest(new ItemSelectedFlow(root), coroutineScope, new TabSelectionCollector(bottomNavigationViewModel, (Continuation) null));
                FlowBindings.observeLatest(new TabSelectedFlow(root), coroutineScope, new TabSelectionCollector(bottomNavigationViewModel, (Continuation) null));
                FlowBindings.observe(bottomNavigationViewModel.selectedItem, coroutineScope, new SelectedItemCollector(bottomNavigationBinding, (Continuation) null));
                // The badges LiveData is used twice: once to refresh badges directly, and once
                // below, combined with the tabs.
                LiveData liveData = bottomNavigationViewModel.badges;
                FlowBindings.observe(liveData, coroutineScope, new BadgeRefreshCollector(this, bottomNavigationBinding, (Continuation) null));
                FlowBindings.observe(bottomNavigationViewModel.selectedTab, coroutineScope, new SelectedTabCollector(bottomNavigationBinding, (Continuation) null));
                // With combine, nothing reaches MenuItemUpdater until badges and tabs have each
                // emitted once. After that, every change of either emits a new Pair of the latest
                // badge colors and badge list. The 3 is the arity of the combine lambda: two
                // values plus its continuation.
                flow = FlowKt.combine(FlowLiveDataConversions.asFlow(liveData), FlowLiveDataConversions.asFlow(bottomNavigationViewModel.tabs), new TabsAndBadgesCombiner(3, (Continuation) null));
                FlowBindings.observeLatest(flow, coroutineScope, new MenuItemUpdater(bottomNavigationBinding, (Continuation) null));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
                LinearLayoutBinding linearLayoutBinding = (LinearLayoutBinding) viewBinding;
                Intrinsics.checkNotNullParameter(linearLayoutBinding, "binding");
                ConnectivityMessageViewModel connectivityMessageViewModel = (ConnectivityMessageViewModel) viewModel;
                Intrinsics.checkNotNullParameter(connectivityMessageViewModel, "viewModel");
                LinearLayout root2 = linearLayoutBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
                // Window insets of the root drive the row's margins through
                // ConnectivityMessageMarginBinder.
                FlowBindings.observeAsync(ViewInsets.insets(root2), coroutineScope, new ConnectivityMessageMarginBinder(linearLayoutBinding));
                FlowBindings.observeAsync(FlowBindings.clicks(root2), coroutineScope, new ConnectivityBindAction(connectivityMessageViewModel, (Continuation) null));
                // The message text is set once at bind time; later changes to offlineMessage are
                // not observed.
                linearLayoutBinding.messageView.setText(connectivityMessageViewModel.offlineMessage);
                // Only the row's visibility follows the isOffline stream.
                FlowBindings.observe(connectivityMessageViewModel.isOffline, coroutineScope, new BusyVisibilityUpdater(linearLayoutBinding, (Continuation) null));
                return;
            default:
                Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
                NavigationMenuFooterViewModel2Binding textViewBinding = (NavigationMenuFooterViewModel2Binding) viewBinding;
                Intrinsics.checkNotNullParameter(textViewBinding, "binding");
                MenuFooterViewModel menuFooterViewModel = (MenuFooterViewModel) viewModel;
                Intrinsics.checkNotNullParameter(menuFooterViewModel, "viewModel");
                TextView root3 = textViewBinding.getRoot();
                // Background color, text and text color are applied once; none of them is observed
                // afterwards.
                root3.setBackgroundColor(menuFooterViewModel.footerResources.backgroundColor);
                root3.setText(menuFooterViewModel.footerText);
                root3.setTextColor(menuFooterViewModel.textColor);
                root3.setClickable(menuFooterViewModel.hasLink);
                // Clicks go to MenuFooterViewModelCollector with the view model, and the flow is
                // collected whatever hasLink says.
                FlowBindings.observeAsync(FlowBindings.clicks(root3), coroutineScope, new MenuFooterViewModelCollector(menuFooterViewModel, (Continuation) null));
                return;
        }
    }
}
