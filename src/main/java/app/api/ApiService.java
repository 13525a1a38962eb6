package app.api;

/**
 * The API service the app module (ResponseSerializer kind 5) keeps as a singleton; no code reads
 * a member of it.
 */
public final class ApiService {
}
