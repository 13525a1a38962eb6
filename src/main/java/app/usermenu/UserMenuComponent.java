package app.usermenu;

import app.resources.ResourceProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

/**
 * Holds the handlers, scope and resources that the user menu code pulls from when showing and
 * handling the menu.
 */
public final class UserMenuComponent implements KoinComponent {

    /**
     * Handles a clicked menu link (MenuLink to Unit).
     */
    public final Function1 menuHandler;

    /**
     * Suspend function giving the host activity the menu is shown on.
     */
    public final Function1 userSession;

    /**
     * Gives the current theme, or null when there is none.
     */
    public final Function0 currentTheme;

    public final ResourceProvider resourceProvider;

    public final Function1 dialogHandler;

    public final CoroutineScope coroutineScope;

    public final Lazy service;

    public UserMenuComponent(
        CoroutineScope coroutineScope,
        ResourceProvider resourceProvider,
        Function1 userSession,
        Function1 menuHandler,
        Function0 currentTheme,
        Function1 showDialog) {

        // Only the scope and the resource provider are checked for null; the handlers may still be
        // null.
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");

        this.coroutineScope = coroutineScope;
        this.resourceProvider = resourceProvider;

        this.userSession = userSession;
        this.menuHandler = menuHandler;

        this.currentTheme = currentTheme;
        this.dialogHandler = showDialog;

        // Resolved lazily on first access
        service = LazyKt.lazy(new UserMenuDependencyProvider(this));
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
