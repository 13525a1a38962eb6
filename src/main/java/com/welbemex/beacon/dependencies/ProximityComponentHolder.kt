/*
 * Lazily builds one shared BeaconDependencies and hands it out as BeaconRepositoryAccess, so every
 * caller gets the same dependency graph.
 */
package com.welbemex.beacon.dependencies

import android.app.Activity
import android.app.Service
import android.content.Context
import welbemex.kurogo.application.KurogoApplication

public object ProximityComponentHolder {
  private var instance: BeaconDependencies? = null

  /**
   * Synchronized so that concurrent first calls cannot each create their own instance.
   */
  @Synchronized
  public fun getComponent(context: Context): BeaconRepositoryAccess {
    var component = instance
    if (component == null) {
      // An Activity or Service supplies its own application, and any other context falls back to
      // the global instance; the cast throws if that application is not a KurogoApplication.
      val application = when (context) {
        is Activity -> context.application
        is Service -> context.application
        else -> KurogoApplication.instance
      } as KurogoApplication
      component = BeaconDependencies(application)
      instance = component
    }
    return component
  }
}
