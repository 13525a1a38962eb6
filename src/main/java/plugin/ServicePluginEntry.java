/*
 * Plugin entry for a service-backed plugin, holding the bound Service and the connection whose
 * callback fills that field in.
 */
package plugin;

import android.app.Service;

public final class
ServicePluginEntry extends PluginEntry
{
  public Service service;
  public ProximityServiceConnection connection;


  public ServicePluginEntry()
  {
    super(null, null, null);
    throw null;
  }


  public ServicePluginEntry(Class c, String title, String url)
  {
    super(c, title, url);
  }
}
