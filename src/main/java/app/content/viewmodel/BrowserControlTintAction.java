/*
 * Applies a BrowserControlColors value to the in-page browser control bar. The bar's root gets the
 * navbar background colour, and each of the back, forward, refresh and open-external buttons gets
 * its own tint plus a pressed background chosen by the theme's icon style. As with the other
 * suspend lambdas here, invoke copies the instance through create with the emitted colours in
 * value, then runs invokeSuspend on that copy once, which returns without suspending.
 */
package app.content.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import android.widget.ImageView;

import java.util.Locale;

import android.content.res.ColorStateList;
import app.databinding.InternalBrowserControlViewModelBinding;
import app.resources.DrawableResources;
import kotlin.coroutines.Continuation;
import theme.BrowserControlColors;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$1", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class BrowserControlTintAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The emitted BrowserControlColors, set by create; it is read with an unchecked cast, so any
    // other type fails with a ClassCastException in invokeSuspend.
    public Object value;
    public final InternalBrowserControlViewModelBinding binding;

    public BrowserControlTintAction(InternalBrowserControlViewModelBinding internalBrowserControlBinding, Continuation<? super BrowserControlTintAction> continuation) {
        super(2, (Continuation) continuation);
        this.binding = internalBrowserControlBinding;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        BrowserControlTintAction browserControlTintAction = new BrowserControlTintAction(binding, (Continuation) continuation);
        browserControlTintAction.value = obj;
        return (Continuation<Unit>) (Continuation) browserControlTintAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BrowserControlColors theme = (BrowserControlColors) value;
        InternalBrowserControlViewModelBinding controls = binding;
        controls.getRoot().setBackgroundColor(theme.navbarBackground);
        String str = theme.iconStyle;
        // A null iconStyle yields null, which never equals "dark", so the light background is
        // used. Lowercasing with a fixed locale makes "DARK" and "Dark" match as well, while
        // "Light" or any other text counts as light.
        String lowerCase = str != null ? str.toLowerCase(Locale.ENGLISH) : null;
        boolean isDark = Intrinsics.areEqual(lowerCase, "dark");

        ImageView imageView = controls.backButton;
        // Each tint is a single-colour ColorStateList, so the icon keeps that colour in every
        // state, pressed and disabled included.
        imageView.setImageTintList(ColorStateList.valueOf(theme.backButton));
        applyIconStyle(imageView, isDark);

        ImageView imageView2 = controls.forwardButton;
        imageView2.setImageTintList(ColorStateList.valueOf(theme.forwardButton));
        applyIconStyle(imageView2, isDark);

        ImageView imageView3 = controls.refreshButton;
        imageView3.setImageTintList(ColorStateList.valueOf(theme.refreshButton));
        applyIconStyle(imageView3, isDark);

        ImageView imageView4 = controls.openExternalButton;
        imageView4.setImageTintList(ColorStateList.valueOf(theme.externalButton));
        applyIconStyle(imageView4, isDark);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((BrowserControlTintAction) (Object) create((BrowserControlColors) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /** Dark-styled controls get the dark pressed background, the others the light one. */
    private static void applyIconStyle(ImageView imageView, boolean isDark) {
        imageView.setBackgroundResource(isDark ? DrawableResources.bg_browser_btn_dk : DrawableResources.bg_browser_btn);
    }
}
