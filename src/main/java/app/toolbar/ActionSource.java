/*
 * Wraps one no-argument callback in the final action field, which the subclasses shown here only
 * pass up.
 */
package app.toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public abstract class ActionSource {
    public ActionSource(Function0<Unit> action) {
        this.action = action;
    }

    public ActionSource() {
        throw null;
    }

    public final Function0<Unit> action;
}
