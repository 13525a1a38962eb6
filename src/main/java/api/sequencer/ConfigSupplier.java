package api.sequencer;

import java.util.LinkedHashSet;

import navigation.NavigationState;
import app.content.viewmodel.InternalBrowserControlViewModelBinder;
import app.function.Supplier;
import app.location.Accuracy;
import app.location.LocationRequestConfig;

/**
 * Supplier selected by field; any value above 2 yields a browser control binder.
 */
public final class ConfigSupplier implements Supplier {
    public final int field;

    public ConfigSupplier(int field) {
        this.field = field;
    }

    /** The sequencer's: the location request settings (kind 1) for hello and locate-site. */
    public ConfigSupplier() {
        this(1);
    }

    @Override
    public final Object supply() {
        switch (this.field) {
            case 0:
                return new LinkedHashSet();
            case 1:
                // Balanced-accuracy request with a 500 distance value, in the units
                // LocationRequestConfig uses.
                return new LocationRequestConfig(Accuracy.Balanced, 500.0F);
            case 2:
                return NavigationState.INSTANCE;
            default:
                return new InternalBrowserControlViewModelBinder();
        }
    }


}
