/*
 * Paints the tabbed content root with the bodyBackground colour of each ThemeConfig value it is
 * invoked with. invoke copies the instance through create with the value stored in theme, then
 * runs invokeSuspend on that copy once, which returns without suspending.
 */
package app.content.viewmodel;

import app.databinding.TabbedContentViewModelBinding;
import kotlin.coroutines.Continuation;
import theme.ThemeConfig;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.TabbedContentViewModelBinder$bind$2", f = "TabbedContentViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class TabbedContentBackgroundAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The ThemeConfig handed to create; null on an instance built only by the constructor.
    public Object theme;
    public final TabbedContentViewModelBinding binding;

    public TabbedContentBackgroundAction(TabbedContentViewModelBinding tabbedContentBinding, Continuation<? super TabbedContentBackgroundAction> continuation) {
        super(2, (Continuation) continuation);
        this.binding = tabbedContentBinding;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        TabbedContentBackgroundAction tabbedContentBackgroundAction = new TabbedContentBackgroundAction(binding, (Continuation) continuation);
        tabbedContentBackgroundAction.theme = value;
        return (Continuation<Unit>) (Continuation) tabbedContentBackgroundAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ThemeConfig newValue = (ThemeConfig) theme;
        // A null theme value fails here with a NullPointerException; any other type fails the cast
        // above.
        binding.rootView.setBackgroundColor(newValue.bodyBackground);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object theme, Object continuation) {
        // The argument is cast to ThemeConfig before create, so a wrong type fails at this point.
        return ((TabbedContentBackgroundAction) (Object) create((ThemeConfig) theme, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
