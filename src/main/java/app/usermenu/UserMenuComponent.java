package app.usermenu;

import kotlinx.coroutines.CoroutineScope;

import app.di.ContentDispatcher;
import app.di.MenuLinkHandler;
import app.di.UserSessionManager;

import app.provider.ResourceProvider;

import app.toolbar.ClickHandler;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/**
 * Holds the handlers, scope and resources that the user menu code pulls from when showing and
 * handling the menu.
 */
public final class UserMenuComponent implements KoinComponent {

    public final MenuLinkHandler menuHandler;

    public final UserSessionManager userSession;

    public final ContentDispatcher linkHandler;

    public final ResourceProvider resourceProvider;

    public final ClickHandler dialogHandler;

    public final CoroutineScope coroutineScope;

    public final Object service;

    public UserMenuComponent(
        K4.f0_2 coroutineScope,
        ResourceProvider resourceProvider,
        UserSessionManager userSession,
        MenuLinkHandler menuHandler,
        ContentDispatcher contentDispatcher,
        ClickHandler showDialog) {

        // Only the scope and the resource provider are checked for null; the handlers may still be
        // null.
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");

        this.coroutineScope = coroutineScope;
        this.resourceProvider = resourceProvider;

        this.userSession = userSession;
        this.menuHandler = menuHandler;

        this.linkHandler = contentDispatcher;
        this.dialogHandler = showDialog;

        // Resolved lazily on first access
        service = K4.H_2.n(new UserMenuDependencyProvider(this));
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.a_3.a();
    }
}
