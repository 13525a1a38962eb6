/*
 * Keeps the tabbed content root's bottom padding equal to the bottom of each Insets value it is
 * invoked with. invoke copies the instance through create with the insets stored in paddingAction,
 * then runs invokeSuspend on the copy once, which returns without suspending.
 */
package app.content.viewmodel;

import androidx.core.graphics.Insets;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import android.view.View;

import app.databinding.TabbedContentViewModelBinding;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.TabbedContentViewModelBinder$bind$1", f = "TabbedContentViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class TabbedContentPaddingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The Insets given to create; null on an instance built only by the constructor, and a null
    // value fails when bottom is read.
    public Object paddingAction;
    public final TabbedContentViewModelBinding binding;

    public TabbedContentPaddingAction(TabbedContentViewModelBinding tabbedContentBinding, Continuation<? super TabbedContentPaddingAction> continuation) {
        super(2, (Continuation) continuation);
        this.binding = tabbedContentBinding;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        TabbedContentPaddingAction tabbedContentPaddingAction = new TabbedContentPaddingAction(binding, (Continuation) continuation);
        tabbedContentPaddingAction.paddingAction = value;
        return (Continuation<Unit>) (Continuation) tabbedContentPaddingAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Insets newValue = (Insets) paddingAction;
        View root = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The other three sides keep their padding and bottom is overwritten, so repeated
        // emissions do not add up: a bottom inset of 24 always gives a bottom padding of 24.
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), newValue.bottom);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object paddingAction, Object continuation) {
        return ((TabbedContentPaddingAction) (Object) create((Insets) paddingAction, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
