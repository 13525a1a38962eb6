package app.store;

/**
 * The type the app module (ResponseSerializer kind 5) binds the settings repository under.
 */
public interface RepositoryStore {
}
