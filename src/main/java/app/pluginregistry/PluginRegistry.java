/*
 * A static registry: plugins and servicePlugins are public mutable collections, filled and read
 * through their fields, and findMatch and findMenuItem are lookups over plugins.
 */
package app.pluginregistry;

import java.util.ArrayList;
import java.util.HashMap;

import plugin.PluginMenuItem;
import renvitro.RenviTro;

/**
 * The plugins the app knows of; service plugins (plugin.ServicePluginEntry) are told of events
 * when a screen starts.
 */
public final class PluginRegistry {
	/**
	 * Holds plain Objects, so users must cast to the entry type they expect.
	 */
	public static final ArrayList<Object> servicePlugins = new ArrayList<>();

	/** The plugins by id: a route names one in its _renvitro_nativeplugin parameter. */
	public static final HashMap<String, Plugin> plugins = new HashMap<>();

	private PluginRegistry() {
	}

	/** A plugin: the screen its routes open (a menu item), and the service it may run instead. */
	public static final class Plugin {
		public final String id;
		public final PluginMenuItem menuItem;
		public final Class<?> mainService;

		public Plugin(String id, PluginMenuItem menuItem, Class<?> mainService) {
			this.id = id;
			this.menuItem = menuItem;
			this.mainService = mainService;
		}

		public String getPluginId() {
			return id;
		}
	}

	/** The registered plugin the route names, if any. */
	public static Plugin findMatch(RenviTro route) {
		String id = route.getNativePlugin();
		// A route without a plugin id, or with an id not in plugins, gives null.
		return id == null ? null : plugins.get(id);
	}

	/** The screen of the plugin the route names, if it has one. */
	public static PluginMenuItem findMenuItem(RenviTro route) {
		Plugin match = findMatch(route);
		// Null both when no plugin matches and when the matching plugin has no menu item.
		return match == null ? null : match.menuItem;
	}
}
