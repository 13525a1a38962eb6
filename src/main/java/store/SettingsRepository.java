package store;

import app.store.RepositoryStore;

/**
 * The settings repository the app module keeps as a singleton (RepositoryDefinition); no code
 * reads a member of it.
 */
public final class SettingsRepository implements RepositoryStore {
}
