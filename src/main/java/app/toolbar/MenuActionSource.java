package app.toolbar;

import app.function.Supplier;

/**
 * Action attached to a toolbar menu entry.
 */
public final class MenuActionSource extends ActionSource {
    public MenuActionSource(Supplier<m4.m_2> action) {
        super(action);
    }
}
