/*
 * invoke ignores kind and casts its argument to MenusResponse, so other types throw
 * ClassCastException.
 */
package app.content.viewmodel;

import api.sequencer.MenusResponse;
import kotlin.jvm.functions.Function1;

/** Maps the menus data by kind; kind 0: a menus reply to its navigation menu (null without one). */
public final class MenuDataMapper implements Function1 {
    public final int kind;

    public MenuDataMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        MenusResponse menus = (MenusResponse) input;
        // A null reply maps to null rather than throwing.
        return menus != null ? menus.navigationMenu : null;
    }
}
