/*
 * Supplies an object picked by the constructor's integer: 0 an empty LinkedHashSet, 1 a
 * ContentStackViewModelBinder, 2 a UserMenuSectionLinkViewModelBinder, 3 the shared Unit instance,
 * 4 the global SharedPreferences, and any other value a new MutableStateFlow starting at false.
 */
package api.sequencer;

import android.content.SharedPreferences;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;
import app.auth.Preferences;
import app.content.viewmodel.ContentStackViewModelBinder;
import app.function.Supplier;
import app.usermenu.UserMenuSectionLinkViewModelBinder;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.Unit;

public final class PreferencesSupplier implements Supplier {
    public final int field;

    public PreferencesSupplier(int field) {
        this.field = field;
    }

    @Override
    public final Object supply() {
        switch (this.field) {
            case 0:
                return new LinkedHashSet();
            case 1:
                return new ContentStackViewModelBinder();
            case 2:
                return new UserMenuSectionLinkViewModelBinder();
            case 3:
                return Unit.INSTANCE;
            case 4:
                SharedPreferences preferences = Preferences.getGlobalPreferences();
                // Throws NullPointerException if getGlobalPreferences returns null, so callers
                // never receive a null preferences object.
                Intrinsics.checkNotNullExpressionValue(preferences, "getGlobalPreferences(...)");
                return preferences;
            default:
                return StateFlowKt.MutableStateFlow(Boolean.FALSE);
        }
    }
}
