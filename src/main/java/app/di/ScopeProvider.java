/*
 * Holds the process-wide container. The first get() builds an EntryPointDependenciesImpl from the
 * given application and caches it in a static field. Later calls return that same instance, and
 * the application passed to them is not used.
 */
package app.di;

import welbemex.kurogo.application.KurogoApplication;

import runtime.Checks;

public final class ScopeProvider {
    public static EntryPointDependenciesImpl cachedModule;
    public static final ScopeProvider INSTANCE = new ScopeProvider();

    /**
     * Synchronized on INSTANCE, so two threads making the first call at the same time build only
     * one container.
     */
    public final synchronized AppComponent get(KurogoApplication application) {
        Checks.parameterNotNull(application, "application");
        EntryPointDependenciesImpl entry = cachedModule;
        if (entry == null) {
            entry = new EntryPointDependenciesImpl(application);
            cachedModule = entry;
        }
        return entry;
    }
}
