package app.store;

/**
 * The type the app module (ResponseSerializer kind 5) binds the default settings under.
 */
public interface SettingsStore {
}
