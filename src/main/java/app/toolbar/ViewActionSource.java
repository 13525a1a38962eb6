/*
 * ActionSource subtype with no state or behaviour beyond the base.
 */
package app.toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class ViewActionSource extends ActionSource {
    public ViewActionSource(Function0<Unit> commandBinding) {
        super(commandBinding);
    }
}
