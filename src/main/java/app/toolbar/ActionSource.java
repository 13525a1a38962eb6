package app.toolbar;

import app.function.Supplier;

/**
 * Base for toolbar actions that holds the supplier run when the action fires.
 */
public abstract class ActionSource {
    public ActionSource(Supplier<m4.m_2> action) {
        this.action = action;
    }

    /**
     * The no-argument constructor always throws, so every subclass must pass an action.
     */
    public ActionSource() {
        throw null;
    }

    public final Supplier<m4.m_2> action;
}
