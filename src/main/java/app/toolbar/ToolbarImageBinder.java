package app.toolbar;

import android.widget.ImageView;

import runtime.Results;
import runtime.Unit;

import continuations.Continuation;

import coroutines.CoroutineBase;
import coroutines.CoroutineMetadata;

import bindings.ToolbarBinding;

import app.ui.binding.ImageBindings;

import app.function.BiFunction;

/**
 * Binds each emitted string to the toolbar image view, loading it as an image URI.
 */
@CoroutineMetadata(className = "welbemex.kurogo.toolbar.ToolbarViewModelBinder$bind$7", fileName = "ToolbarViewModelBinder.kt", lineNumbers = {}, methodName = "invokeSuspend")
public final class ToolbarImageBinder extends CoroutineBase implements BiFunction {
    public Object text;
    public final ToolbarBinding binding;

    public ToolbarImageBinder(ToolbarBinding $this_bind, Continuation<? super ToolbarImageBinder> completion) {
        super(2, completion);
        this.binding = $this_bind;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ToolbarImageBinder cont = new ToolbarImageBinder(binding, (Continuation) completion);
        cont.text = value;
        return cont;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Results.throwOnFailure($result);
        String str = (String) this.text;
        ImageView imageView = binding.imageView;
        // This scale type is never applied to the view; only bindImageUri acts on it.
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        // Passes 24 along with the URI; how that value is used is left to bindImageUri.
        ImageBindings.bindImageUri(imageView, str, 24);
        return Unit.INSTANCE;
    }

    // Makes a fresh instance for every emitted value, so the text field is never shared between
    // emissions.
    @Override
    public final Object combine(Object obj, Object obj2) {
        return ((ToolbarImageBinder) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
