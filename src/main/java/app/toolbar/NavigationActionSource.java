package app.toolbar;

import app.function.Supplier;

/**
 * Action attached to the toolbar navigation button.
 */
public final class NavigationActionSource extends ActionSource {
    public NavigationActionSource(Supplier<m4.m_2> action) {
        super(action);
    }
}
