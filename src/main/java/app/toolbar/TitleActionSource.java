/*
 * ActionSource subtype with no state or behaviour beyond the base.
 */
package app.toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class TitleActionSource extends ActionSource {
    public TitleActionSource(Function0<Unit> commandBinding) {
        super(commandBinding);
    }
}
