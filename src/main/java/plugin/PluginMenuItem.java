/*
 * Menu plugin entry that can carry an extras Bundle, plus a static click handler. handleMenuClick
 * looks up the registry entry for the clicked route. If that entry's plugin class matches the
 * current activity, it only logs. Otherwise it returns the route's url to the calling activity
 * with result code 111, applies a fade transition and finishes the activity.
 */
package plugin;

import app.activity.BaseActivity;

import android.content.Intent;
import android.os.Bundle;

import app.pluginregistry.PluginRegistry;

import logging.AppLog;

import renvitro.KurogoRoute;

public final class
PluginMenuItem extends PluginEntry
{
  public Bundle extras;


  public PluginMenuItem()
  {
    super(null, null, null);
    throw null;
  }


  public PluginMenuItem(Class c, String title, String url)
  {
    super(c, title, url);
  }


  public static void handleMenuClick(BaseActivity activity, KurogoRoute url)
  {
    PluginEntry controller = PluginRegistry.findMenuItem(url);

    // Only simple names are compared, not Class objects, so same-named classes in different
    // packages count as the current item. A route with no registry entry always takes the finish
    // path.
    if (controller != null &&
        controller.pluginClass.getSimpleName().equals(activity.getClass().getSimpleName()))
    {
      Object[] os = new Object[0];
      AppLog.tree.i("user selected the current item from the menu", os);
    }
    else {
      Intent intent = new Intent();
      intent.putExtra("url", url.getUrl());
      // The url travels back under the "url" extra with result code 111 to whichever activity
      // started this one for a result.
      activity.setResult(111, intent);
      activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      Object[] os = new Object[0];
      AppLog.tree.log("plugin menuClick", os);
      activity.finish();
    }
  }
}
