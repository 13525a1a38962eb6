/*
 * Enables or disables the back ImageButton from a stream of Boolean values, as a two-argument
 * Kotlin suspend lambda. Each call to invoke makes a fresh copy through create that holds the
 * emitted value. It then runs invokeSuspend on that copy once, which applies the value to the
 * button and returns without suspending.
 */
package app.content.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import android.widget.ImageButton;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$2$1", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class BackButtonEnabledAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The Boolean handed to create; on an instance built directly by the constructor it stays
    // null.
    public Object value;
    public final ImageButton $backButton;

    public BackButtonEnabledAction(ImageButton imageButton, Continuation<? super BackButtonEnabledAction> continuation) {
        super(2, (Continuation) continuation);

        this.$backButton = imageButton;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        BackButtonEnabledAction backButtonEnabledAction = new BackButtonEnabledAction(this.$backButton, (Continuation) continuation);
        backButtonEnabledAction.value = obj;
        return (Continuation<Unit>) (Continuation) backButtonEnabledAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Boolean newValue = (Boolean) this.value;
        // A null value fails here with a NullPointerException rather than during the unboxing
        // below; true enables the button, false disables it.
        Intrinsics.checkNotNull(newValue);
        boolean booleanValue = newValue;
        this.$backButton.setEnabled(booleanValue);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        return ((BackButtonEnabledAction) (Object) create((Boolean) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
