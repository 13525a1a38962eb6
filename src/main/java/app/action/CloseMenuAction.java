package app.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Closes the menu it was handed to.
 */
public interface CloseMenuAction extends Function0<Unit> {
}
