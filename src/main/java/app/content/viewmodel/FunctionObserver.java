package app.content.viewmodel;

import androidx.lifecycle.Observer;

/**
 * Wraps a function as a lifecycle observer; two wrappers are equal when their functions are equal.
 */
public final class FunctionObserver implements Observer, A4.h_2 {
    public final z4.l_2 callback;

    public FunctionObserver(z4.l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final z4.l_2 a() {
        return this.callback;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another observer that also exposes a function can be equal, compared by that
        // function.
        if (!(obj instanceof Observer) || !(obj instanceof A4.h_2)) {
            return false;
        }
        return this.callback.equals(((A4.h_2) obj).a());
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }
}
