/*
 * ActionSource subtype that adds no state or behaviour of its own.
 */
package app.toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class MenuActionSource extends ActionSource {
    public MenuActionSource(Function0<Unit> action) {
        super(action);
    }
}
