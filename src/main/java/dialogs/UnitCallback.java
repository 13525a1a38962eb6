/*
 * Adapts UiViewCallback to Kotlin's Function0 so that ObscureScreenFragment can run it with no
 * arguments from onAttach.
 */
package dialogs;

import app.lock.UiViewCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Passes the obscure-screen fragment to the callback and returns Kotlin's Unit.
public final class UnitCallback implements Function0 {
    public final UiViewCallback function;
    /**
     * Bound at construction, so the callback always receives this fragment rather than anything
     * supplied by the caller.
     */
    public final ObscureScreenFragment fragment;

    public UnitCallback(UiViewCallback function, ObscureScreenFragment fragment) {
        this.function = function;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        function.invoke(fragment);
        return Unit.INSTANCE;
    }
}
