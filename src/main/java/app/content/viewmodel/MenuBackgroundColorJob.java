/*
 * Coroutine block that paints the navigation menu container with the current theme's background
 * color, or with a default color resource when no theme has arrived yet. Each emitted value goes
 * through invoke, which builds a fresh copy through create carrying that value and runs
 * invokeSuspend on it at once. The body has no suspension points, so the color is applied within
 * the call.
 */
package app.content.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import app.databinding.NavigationMenuBinding;
import app.resources.ColorResources;
import app.theme.Theme;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.NavigationMenuViewModelBinder$bind$1", f = "NavigationMenuViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class MenuBackgroundColorJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Latest emitted theme, or null; create sets it only on the fresh copy.
    public Object value;
    public final NavigationMenuBinding binding;

    public MenuBackgroundColorJob(NavigationMenuBinding binding, Continuation<? super MenuBackgroundColorJob> completion) {
        super(2, (Continuation) completion);
        this.binding = binding;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each emission gets its own instance, so a value is never written over another block's
        // value.
        MenuBackgroundColorJob job = new MenuBackgroundColorJob(binding, (Continuation) completion);
        job.value = value;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the resumption result carries a failure, before any view is touched.
        ResultKt.throwOnFailure(object);
        Theme themes = (Theme) this.value;
        View container = binding.menuContainer;
        int color;
        if (themes != null) {
            color = themes.backgroundColor;
        } else {
            // With no theme, the color is resolved from resources with a null Resources.Theme, so
            // no theme attributes apply to it.
            Resources resources = container.getResources();
            int defaultNavmenuBackgroundColor = ColorResources.defaultNavmenuBackgroundColor;
            color = resources.getColor(defaultNavmenuBackgroundColor, null);
        }
        container.setBackgroundColor(color);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((MenuBackgroundColorJob) (Object) create((Theme) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
