package app.content.viewmodel;

import app.toolbar.ActionSource;

public final class MenuStateUpdater implements z4.l_2 {

    public MenuStateUpdater(androidx.lifecycle.V_2 target, NavigationMenuViewModel navigationMenuViewModel) {
        this.target = target;
        this.viewModel = navigationMenuViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        // The title flag must be non-null; the check fails otherwise.
        final Boolean isTitlePresent = (Boolean) object;
        A4.m_2.b(isTitlePresent);
        boolean isTitlePresent0 = isTitlePresent.booleanValue();
        final NavigationMenuViewModel source = viewModel;
        final Boolean isLoading = source.loadingLiveData.d();
        // A null loading value counts as not loading, since it is compared against TRUE.
        final ActionSource navigationMenuState = NavigationMenuViewModel.access$resolveMenuState(
                source, isTitlePresent0, A4.m_2.a(isLoading, Boolean.TRUE)
        );
        target.k(navigationMenuState);
        return m4.m_2.a;
    }

    public final NavigationMenuViewModel viewModel;
    public final androidx.lifecycle.V_2 target;
}
