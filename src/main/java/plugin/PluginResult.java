package plugin;

/**
 * What a plugin screen hands back: a URL to open (UrlResult) or nothing (EmptyResult).
 */
public abstract class PluginResult {
}
