/*
 * Supplies a new object picked by the constructor's integer: 0 an empty LinkedHashSet, 1 a
 * WebViewBinder, 2 a ViewModelBinder, and any other value a WebViewState; every call to supply
 * builds a fresh instance.
 */
package api.sequencer;

import java.util.LinkedHashSet;

import app.content.viewmodel.WebViewBinder;
import app.content.viewmodel.WebViewState;
import app.function.Supplier;
import plugin.ViewModelBinder;

public final class ItemSupplier implements Supplier {
    public final int field;

    public ItemSupplier(int field) {
        this.field = field;
    }

    @Override
    public final Object supply() {
        switch (this.field) {
            case 0:
                return new LinkedHashSet();
            case 1:
                return new WebViewBinder();
            case 2:
                return new ViewModelBinder();
            default:
                return new WebViewState();
        }
    }
}
