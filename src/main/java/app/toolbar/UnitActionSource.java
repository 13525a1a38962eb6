package app.toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class UnitActionSource extends ActionSource {

    /**
     * Shared action whose supplier returns Unit.INSTANCE and does nothing else.
     */
    public static final UnitActionSource instance = new UnitActionSource(() -> Unit.INSTANCE);

    public UnitActionSource(Function0<Unit> commandBinding) {
        super(commandBinding);
    }

}
