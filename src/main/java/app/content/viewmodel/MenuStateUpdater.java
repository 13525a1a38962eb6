/*
 * Observer on the title flag that recomputes the menu's action source from that flag and the
 * current loading value, then stores the result in the target mediator.
 */
package app.content.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.toolbar.ActionSource;

public final class MenuStateUpdater implements Function1 {

    public MenuStateUpdater(MediatorLiveData target, NavigationMenuViewModel navigationMenuViewModel) {
        this.target = target;
        this.viewModel = navigationMenuViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        final Boolean isTitlePresent = (Boolean) object;
        // A null title value throws here, so titleLiveData must only emit non-null booleans.
        Intrinsics.checkNotNull(isTitlePresent);
        boolean isTitlePresent0 = isTitlePresent.booleanValue();
        final NavigationMenuViewModel source = viewModel;
        // Loading is read raw and compared with TRUE, so an unset (null) value counts as false.
        final Boolean isLoading = source.loadingLiveData.getValue();
        final ActionSource navigationMenuState = NavigationMenuViewModel.access$resolveMenuState(
                source, isTitlePresent0, Intrinsics.areEqual(isLoading, Boolean.TRUE)
        );
        target.setValue(navigationMenuState);
        return Unit.INSTANCE;
    }

    public final NavigationMenuViewModel viewModel;
    public final MediatorLiveData target;
}
