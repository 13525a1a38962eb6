/*
 * ActionSource subtype with no state or behaviour beyond the base.
 */
package app.toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class NavigationActionSource extends ActionSource {
    public NavigationActionSource(Function0<Unit> action) {
        super(action);
    }
}
