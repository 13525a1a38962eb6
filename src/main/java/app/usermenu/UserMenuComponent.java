/*
 * Gathers what the user menu needs into one Koin-aware holder. It holds the coroutine scope and
 * resource provider, the only two arguments that are null-checked, along with the handler
 * functions for menus, links and dialogs and the activity and theme suppliers. Two further values
 * are built lazily: the binder factory, and a SessionService looked up from Koin through
 * UserMenuDependencyProvider. Neither lazy value is computed until it is first read, so building
 * the component does not itself look anything up.
 */
package app.usermenu;

import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;

import app.content.viewbinding.BinderFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import app.resources.ResourceProvider;

import app.theme.AppTheme;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class UserMenuComponent implements KoinComponent {

    public final Function1 menuHandler;

    public final Function0<? extends Activity> userSession;

    public final Function1 linkHandler;

    public final ResourceProvider resourceProvider;

    public final Function1 dialogHandler;

    public final CoroutineScope coroutineScope;

    /**
     * Declared as Object though it holds a Lazy whose value is the SessionService, so callers must
     * cast it to Lazy and read its value.
     */
    public final Object service;

    /**
     * Gives the current theme of the menu, or null to use the resource theme.
     */
    public final Function0<? extends AppTheme> currentTheme;

    /**
     * The binders and layouts of the menu's rows.
     */
    public final Lazy<BinderFactory> binderFactoryLazy = LazyKt.lazy(() -> UserMenuBinders.INSTANCE.getFactory());

    public UserMenuComponent(
        CoroutineScope coroutineScope,
        ResourceProvider resourceProvider,
        Function0<? extends Activity> userSession,
        Function1 menuHandler,
        Function1 contentDispatcher,
        Function1 showDialog,
        Function0<? extends AppTheme> currentTheme) {

        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");

        this.coroutineScope = coroutineScope;
        this.resourceProvider = resourceProvider;

        this.userSession = userSession;
        this.menuHandler = menuHandler;

        // The contentDispatcher argument is stored as linkHandler and showDialog as dialogHandler;
        // the kind 0 UserMenuCallbackAdapter calls dialogHandler with a Destination.
        this.linkHandler = contentDispatcher;
        this.dialogHandler = showDialog;
        this.currentTheme = currentTheme;

        // Resolved lazily on first access
        service = LazyKt.lazy(new UserMenuDependencyProvider(this));
    }

    @Override
    public Koin getKoin() {
        // Returns the global Koin instance, so Koin must be started before the lazy service is
        // first read.
        return GlobalContext.INSTANCE.get();
    }
}
