/*
 * Loads an image URI string from a flow into the toolbar's image view through
 * ImageBindings.bindImageUri; invoke copies each emitted value into a fresh instance via create
 * and runs it straight through.
 */
package app.toolbar;

import android.widget.ImageView;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.databinding.ToolbarBinding;

import app.ui.binding.ImageBindings;

import app.function.BiFunction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
@DebugMetadata(c = "welbemex.kurogo.toolbar.ToolbarViewModelBinder$bind$7", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarImageBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the emitted value; invokeSuspend casts it to String, so any other type fails with
    // ClassCastException.
    public Object text;
    public final ToolbarBinding binding;

    public ToolbarImageBinder(ToolbarBinding $this_bind, Continuation<? super ToolbarImageBinder> completion) {
        super(2, (Continuation) completion);
        this.binding = $this_bind;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ToolbarImageBinder cont = new ToolbarImageBinder(binding, (Continuation) completion);
        cont.text = value;
        return (Continuation<Unit>) (Continuation) cont;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        String str = (String) this.text;
        ImageView imageView = binding.toolbarImage;
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        // The string and 24 go to bindImageUri as received; no null or empty check is made here,
        // so that method decides how such values are handled.
        ImageBindings.bindImageUri(imageView, str, 24);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToolbarImageBinder) (Object) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
