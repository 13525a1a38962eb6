package app.toolbar;

import app.function.Supplier;

public final class UnitActionSource extends ActionSource {

    /**
     * Shared action whose supplier returns m4.m_2.a and does nothing else.
     */
    public static final UnitActionSource instance = new UnitActionSource(new ActionValueFactory(0));

    public UnitActionSource(Supplier<m4.m_2> commandBinding) {
        super(commandBinding);
    }

}
