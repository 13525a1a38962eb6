package app.toolbar;

import app.function.Supplier;

/**
 * Action attached to the toolbar title.
 */
public final class TitleActionSource extends ActionSource {
    public TitleActionSource(Supplier<m4.m_2> commandBinding) {
        super(commandBinding);
    }
}
