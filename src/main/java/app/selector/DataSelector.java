/*
 * Used as a Kotlin function value. invoke casts its input to a navigation menu response, so any
 * other non-null type throws ClassCastException, and it never returns null.
 */
package app.selector;

import api.sequencer.NavigationMenuApiResponse;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Picks a value out of its input by kind; kind 2: a navigation menu's sections (none without a menu). */
public final class DataSelector implements Function1 {
    public final int kind;

    public DataSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        NavigationMenuApiResponse menu = (NavigationMenuApiResponse) input;
        Object sections = menu != null ? menu.menuSections : null;
        return sections != null ? sections : CollectionsKt.emptyList();
    }
}
