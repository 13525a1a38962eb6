package store;

import app.store.SettingsStore;

/**
 * The default settings the app module keeps as a singleton (DefaultSettingsDefinition); no code
 * reads a member of it.
 */
public final class DefaultSettings implements SettingsStore {
}
