/*
 * Works out, once at construction, whether data collection is on by default. A boolean stored
 * under the flag key in device-protected SharedPreferences wins. Without one, the same key in the
 * app's manifest meta-data is used. If neither is present, the value is true. The result and the
 * given Publisher are kept in final fields, so later preference or manifest changes need a new
 * instance.
 */
package analytics.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.events.Publisher;

public final class DataCollectionState {
	public final Publisher settings;
	public final boolean dataCollectionEnabled;

	public DataCollectionState(Context context, String persistenceKey, Publisher settings) {
		// Device-protected storage is used for both the preferences and the package lookup, so the
		// value can be read before the user unlocks the device.
		Context deviceProtectedContext = context.createDeviceProtectedStorageContext();

		SharedPreferences preferences =
				deviceProtectedContext.getSharedPreferences(
						"com.google.firebase.common.prefs:" + persistenceKey, 0);
		this.settings = settings;
		boolean manifestEnabled = true;
		// Presence is checked first because getBoolean's default of true cannot tell a stored true
		// apart from a missing key.
		if (preferences.contains("firebase_data_collection_default_enabled")) {
			manifestEnabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
		}
		else {
			PackageManager pm = null;
			ApplicationInfo appInfo = null;
			try {
				pm = deviceProtectedContext.getPackageManager();
				if (pm != null) {
					// A null PackageManager, null ApplicationInfo, missing metaData or missing key
					// each leave the value at true.
					appInfo = pm.getApplicationInfo(deviceProtectedContext.getPackageName(), PackageManager.GET_META_DATA);
					if (appInfo != null && appInfo.metaData != null && appInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
						manifestEnabled = appInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				// Without the package info data collection stays enabled.
			}
		}

		this.dataCollectionEnabled = manifestEnabled;
	}
}
