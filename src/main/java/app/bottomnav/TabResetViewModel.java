/*
 * Gives tab content the navigation view model's selected tab and a stream of reset requests, and
 * on construction registers itself to receive reselect events.
 */
package app.bottomnav;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class TabResetViewModel extends ViewModel {
    public final BottomNavigationViewModel bottomNavigationViewModel;
    public final MutableLiveData<Integer> selectedTab;
    public final MutableLiveData<ResetTab> tabResets;

    public TabResetViewModel(BottomNavigationViewModel bottomNavigationViewModel2) {
        Intrinsics.checkNotNullParameter(bottomNavigationViewModel2, "bottomNavigationViewModel");
        this.bottomNavigationViewModel = bottomNavigationViewModel2;
        // The same LiveData instance as the navigation view model's, not a copy.
        this.selectedTab = bottomNavigationViewModel2.selectedTab;
        // Has no value until the first reset is posted. Assigning onTabReselected replaces any
        // earlier handler, so only the most recently constructed instance receives reselect
        // events.
        this.tabResets = new MutableLiveData<>();
        // A tap on the already selected tab posts a reset for that tab.
        bottomNavigationViewModel2.onTabReselected = new TabSelectionForwarder(1, this, TabResetViewModel.class, "resetTab", "resetTab(Lapp/tabs/TabSelectedEvent;)V", 0);
    }
}
