/*
 * Binder that carries a ProximityPluginService reference for clients that bind to it. The
 * no-argument constructor always throws. The int constructor ignores its argument and leaves
 * service null until it is assigned.
 */
package plugin;

import android.os.Binder;

import com.welbemex.beacon.ProximityPluginService;

public final class
ProximityBinder extends Binder
{
  public ProximityPluginService service;

  public
  ProximityBinder() { throw new RuntimeException(ProximityBinder.class.getSimpleName().concat(" must be instantiated with a service")); }

  public
  ProximityBinder(int i) { }
}
