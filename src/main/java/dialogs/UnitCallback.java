package dialogs;

import app.lock.UiViewCallback;

import m4.m_2;

// Passes the obscure-screen fragment to the callback and returns Kotlin's Unit.
public final class UnitCallback implements z4.a_2 {
    public final UiViewCallback function;
    public final ObscureScreenFragment fragment;

    public UnitCallback(UiViewCallback function, ObscureScreenFragment fragment) {
        this.function = function;
        this.fragment = fragment;
    }

    @Override
    public final Object b() {
        // The return value of invoke is ignored; Unit is always returned.
        function.invoke(fragment);
        return m_2.a;
    }
}
