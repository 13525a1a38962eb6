package app.toolbar;

import app.function.Supplier;

/**
 * Action attached to a toolbar view.
 */
public final class ViewActionSource extends ActionSource {
    public ViewActionSource(Supplier<m4.m_2> commandBinding) {
        super(commandBinding);
    }
}
