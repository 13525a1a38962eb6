package app.pluginregistry;

import java.util.ArrayList;

/**
 * The plugins the app knows of; service plugins (plugin.ServicePluginEntry) are told of events
 * when a screen starts.
 */
public final class PluginRegistry {
	public static final ArrayList<Object> servicePlugins = new ArrayList<>();

	private PluginRegistry() {
	}
}
