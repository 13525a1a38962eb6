/*
 * Abstract base for plugin entries, holding a display title, a url and the Context subclass that
 * implements the plugin.
 */
package plugin;

import android.content.Context;

public abstract class
PluginEntry
{
  public final String title;
  public final String url;
  public final Class<? extends Context> pluginClass;


  public
  PluginEntry(Class pluginClass, String title, String url)
  {
    this.title = title;
    this.url = url;
    this.pluginClass = pluginClass;
  }
}
