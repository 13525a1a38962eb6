/*
 * Combining function for four toolbar flows: the navigation action, the menu item list, the theme
 * and the navigation-button flag, with the continuation as the fifth argument. Each invoke makes a
 * fresh instance and copies the four values into its fields. It then runs invokeSuspend, which
 * packs them into a ToolbarConfiguration. Arguments are cast by position, so the flows must be
 * passed to combine in exactly this order.
 */
package app.toolbar;

import kotlin.jvm.functions.Function5;
import app.theme.TopNavigationBarTheme;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.io.Serializable;
import java.util.List;

@DebugMetadata(c = "welbemex.kurogo.toolbar.ToolbarViewModelBinder$bind$5", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarConfigurationCoroutine extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public ActionSource navigationAction;
    public List menuItemViewModels;
    public TopNavigationBarTheme topNavigationBarTheme;
    public boolean showNavigationButton;

    public ToolbarConfigurationCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4) {
        ActionSource actionSource = (ActionSource) p0;
        List list = (List) p1;
        TopNavigationBarTheme theme = (TopNavigationBarTheme) p2;
        // Unboxing throws NullPointerException if the flag flow emits null.
        boolean showButton = (Boolean) p3;
        Continuation continuation = (Continuation) p4;
        // 5 is the arity given to SuspendLambda and matches the five invoke parameters.
        ToolbarConfigurationCoroutine context = new ToolbarConfigurationCoroutine(5, continuation);

        context.navigationAction = actionSource;
        context.menuItemViewModels = list;
        context.topNavigationBarTheme = theme;
        context.showNavigationButton = showButton;

        return context.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ActionSource navigationAction = this.navigationAction;
        List menuItems = this.menuItemViewModels;
        TopNavigationBarTheme topNavigationBarTheme = this.topNavigationBarTheme;
        boolean showNavigationButton = this.showNavigationButton;

        // The action and theme may be null here, but a null list fails the configuration's
        // non-null check.
        return new ToolbarViewModelBinder.ToolbarConfiguration(navigationAction, menuItems, topNavigationBarTheme, showNavigationButton);
    }
}
