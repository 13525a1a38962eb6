/*
 * Supplies an object picked by the constructor's integer: 0 a new empty LinkedHashSet, 1 the
 * session state from Preferences.getSessionState, and any other value a new BottomNavigationBinder
 * built with 0.
 */
package api.sequencer;

import java.util.LinkedHashSet;

import app.auth.Preferences;
import app.bottomnav.BottomNavigationBinder;
import app.function.Supplier;

public final class SessionSupplier implements Supplier {
    public final int field;

    public SessionSupplier(int field) {
        this.field = field;
    }

    @Override
    public final Object supply() {
        switch (this.field) {
            case 0:
                return new LinkedHashSet();
            case 1:
                return Preferences.getSessionState();
            default:
                return new BottomNavigationBinder(0);
        }
    }
}
