/*
 * Builds the settings screen from the root preference XML, optionally rooted at a nested screen
 * key, and adds behavior to three preferences. The logging switch gets a change listener holding
 * the WorkManager and a one-time request for LoggingTimeoutWorker delayed five days. That worker
 * later writes false to the logging key in the app's default shared preferences file, which is
 * what the switch reads. The build identifier and version entries show values from
 * KurogoApplication, falling back to manifest meta-data when those are null or empty.
 */
package welbemex.kurogo.fragment;

import app.resources.StringResources;
import app.resources.XmlResourceIds;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import welbemex.kurogo.application.KurogoApplication;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import dialogs.ResourcePair;

public final class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Kept across calls: a later call with a null key reuses the previous one instead of showing
     * the root. Null at first means the whole hierarchy.
     */
    public String screenKey = null;

    /**
     * Shows the root preferences, or the nested screen named by rootKey.
     */
    @Override
    public final void onCreatePreferences(
        final Bundle savedInstanceState, final String screen
    ) {
        if (screen != null) {
            this.screenKey = screen;
        }
        int x0 = XmlResourceIds.root_preferences;
        String key = this.screenKey;
        // With a null key the full XML hierarchy is shown; otherwise only the preference with that
        // key and its children.
        setPreferencesFromResource(x0, key);

        Preference logConfig = findPreference(
            getString(
                StringResources.enable_logging_preference_key
            )
        );
        SwitchPreferenceCompat logSwitch = null;
        // If the key is absent or the preference is not a switch, no listener is set and no
        // request is built.
        if (logConfig instanceof SwitchPreferenceCompat) {
            logSwitch = (SwitchPreferenceCompat) logConfig;
        }
        // The switch receives the scheduler and a LoggingTimeoutWorker request built with 5 days.
        // It enqueues the request when logging is turned on.
        if (logSwitch != null) {
            final long _5D = 5;
            // The delay counts from when the request is enqueued, not from when it is built here.
            OneTimeWorkRequest timeout = new OneTimeWorkRequest.Builder(
                LoggingTimeoutWorker.class
            ).setInitialDelay(
                _5D, TimeUnit.DAYS
            ).build();
            WorkManager workManager = WorkManager.getInstance(requireContext());
            logSwitch.setOnPreferenceChangeListener(new ResourcePair(
                workManager, timeout
            ));
        }

        final Preference appId = this.findPreference(
            this.getString(StringResources.build_identifier_preference_key)
        );
        if (appId != null) {
            String value;
            // TextUtils.isEmpty is true for both null and "", so either case falls back to the
            // manifest meta-data.
            if (
                TextUtils.isEmpty(KurogoApplication.buildIdentifier)
            ) {
                Context appContext = KurogoApplication.appContext;
                BaseBundle bundle = null;
                try {
                    bundle = appContext.getPackageManager().getApplicationInfo(
                        appContext.getPackageName(), PackageManager.GET_META_DATA
                    ).metaData;
                } catch (PackageManager.NameNotFoundException e) {
                    // without metadata the summary stays empty
                }
                // A missing bundle or missing meta-data key both give null, and setSummary(null)
                // leaves the entry with no summary.
                value = bundle != null ? bundle.getString(
                    "TelcharBuildIdentifier"
                ) : null;
            } else {
                // Only the application value is trimmed; a meta-data value is shown as stored.
                value = KurogoApplication.buildIdentifier.trim();
            }
            appId.setSummary(value);
        }
        final Preference appV = this.findPreference(
            this.getString(StringResources.build_version_preference_key)
        );
        if (appV != null) {
            // Starts as null so a missing bundle leaves the summary empty.
            String value = null;
            if (
                TextUtils.isEmpty(KurogoApplication.versionName)
            ) {
                Context appContext = KurogoApplication.appContext;
                BaseBundle bundle = null;
                try {
                    bundle = appContext.getPackageManager().getApplicationInfo(
                        appContext.getPackageName(), PackageManager.GET_META_DATA
                    ).metaData;
                } catch (PackageManager.NameNotFoundException e) {
                    // without metadata the summary stays empty
                }
                if (bundle != null) {
                    value = bundle.getString(
                        "AppVersionName"
                    );
                }
            } else {
                value = KurogoApplication.versionName.trim();
            }
            appV.setSummary(value);
        }
    }

    public static final class LoggingTimeoutWorker extends Worker {
        public LoggingTimeoutWorker(
            Context appContext,
            WorkerParameters workerParams
        ) {
            super(appContext, workerParams);
        }

        @Override public final ListenableWorker.Result doWork(
        ) {
            final Context applicationContext = getApplicationContext();
            // The package name plus "_preferences" in mode 0 (private) is the file androidx
            // preference screens use by default, so this write changes what the switch shows.
            final SharedPreferences prefs = applicationContext.
                getSharedPreferences(
                    applicationContext.getPackageName() +
                        "_preferences",
                    0
                );
            prefs.edit().putBoolean(
                applicationContext.getString(
                    StringResources.enable_logging_preference_key
                ),
                false
            ).apply();
            // Reports success without waiting, because apply() commits the edit asynchronously.
            return ListenableWorker.Result.success(

            );
        }
    }
}
