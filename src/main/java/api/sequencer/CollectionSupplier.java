/*
 * Supplies a new object picked by the integer passed at construction: 0 an empty LinkedHashSet, 1
 * a WebViewViewModelBinder, 2 a CloseUserMenuViewModelBinder; every call builds a fresh instance.
 */
package api.sequencer;

import java.util.LinkedHashSet;

import app.content.viewmodel.WebViewViewModelBinder;
import app.function.Supplier;
import app.page.PageViewModel;
import app.usermenu.CloseUserMenuViewModelBinder;

public final class CollectionSupplier implements Supplier {
    public final int field;

    public CollectionSupplier(int field) {
        this.field = field;
    }

    @Override
    public final Object supply() {
        switch (this.field) {
            case 0:
                return new LinkedHashSet();
            case 1:
                return new WebViewViewModelBinder();
            case 2:
                return new CloseUserMenuViewModelBinder();
            // Any other value, negatives included, yields a PageViewModel.
            default:
                return new PageViewModel();
        }
    }
}
