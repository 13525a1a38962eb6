/*
 * Connection callback for binding a proximity service. On connect it copies the service from a
 * ProximityBinder into the owning entry's service field, and it logs when the binder is of any
 * other type.
 */
package plugin;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.welbemex.beacon.ProximityPluginService;

import logging.AppLog;

public final class
ProximityServiceConnection implements ServiceConnection
{
  public final ServicePluginEntry owner;


  public ProximityServiceConnection(ServicePluginEntry owner)
  {
    this.owner = owner;
  }


  @Override
  public void onServiceConnected(ComponentName name, IBinder service)
  {
    if (service instanceof ProximityBinder) {
      ProximityPluginService svc = ((ProximityBinder) service).service;
      // This may store null if the binder's service field was never set.
      this.owner.service = svc;
    }
    else {
      Object[] os = new Object[0];
      AppLog.tree.log("Service instance did not return a KurogoServicePluginBinder", os);
    }
  }


  /**
   * Disconnecting does not clear owner.service, so it keeps the last service reference.
   */
  @Override
  public void onServiceDisconnected(ComponentName name) { }
}
