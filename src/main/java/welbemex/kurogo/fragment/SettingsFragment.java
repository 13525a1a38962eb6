package welbemex.kurogo.fragment;

import app.resources.StringResources;
import app.resources.XmlResourceIds;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.BaseBundle;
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

import n0.f_2;
import n0.g_2;

import dialogs.ResourcePair;

/**
 * Shows the root preferences or a nested screen, wires the logging switch to a timeout worker, and
 * fills in the build identifier and version summaries.
 */
public final class SettingsFragment extends PreferenceFragmentCompat {

    public String screenKey = null;

    @Override
    public final void R(
        final String screen
    ) {
        // A null key keeps the previously stored one.
        if (screen != null) {
            this.screenKey = screen;
        }
    }

    @Override
    public final void A() {
        E = true;
        int x0 = XmlResourceIds.root_preferences;
        String key = this.screenKey;
        g_2 manager = this.Y;
        // The manager exists only after super.onCreate, so calling this earlier fails here.
        if (manager == null) {
            throw new RuntimeException(
                "This should be called after super.onCreate."
            );
        }
        // Inflate the root preference hierarchy without committing intermediate edits
        Context context = f();
        manager.e = true;
        f_2 inflater = new f_2(context, manager);
        XmlResourceParser xml = context.getResources().getXml(x0);
        PreferenceGroup group;
        try {
            group = inflater.c(xml);
        } finally {
            // The parser is closed even when inflation throws.
            xml.close();
        }
        PreferenceScreen screen = (PreferenceScreen) group;
        Preference p = screen;
        p.l(manager);
        // Edits collected while the hierarchy was attached are applied once here, before e is
        // reset.
        SharedPreferences.Editor editor = manager.d;
        if (editor != null) {
            editor.apply();
        }
        manager.e = false;
        // A key narrows the display to that nested screen. A key that names nothing, or names a
        // preference that is not a screen, throws.
        if (key != null) {
            p = screen.A(key);
            if (!(p instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(
                    "Preference object with key " + key + " " +
                        "is not a PreferenceScreen"
                );
            }
        }
        PreferenceScreen s = (PreferenceScreen) p;
        g_2 currentManager = this.Y;
        PreferenceGroup root = currentManager.g;
        // Only a different screen replaces the root. The old root gets o() first, and message 1 is
        // posted at most once while b0 holds.
        if (s != root) {
            if (root != null) {
                root.o();
            }
            currentManager.g = s;
            if (s != null) {
                a0 = true;
                if (b0) {
                    Handler d = this.d0;
                    if (!d.hasMessages(1)) {
                        d.obtainMessage(1).sendToTarget();
                    }
                }
            }
        }

        Preference logConfig = a(
            j(
                StringResources.enable_logging_preference_key
            )
        );
        SwitchPreferenceCompat logSwitch = null;
        if (logConfig instanceof SwitchPreferenceCompat) {
            logSwitch = (SwitchPreferenceCompat) logConfig;
        }
        // The switch receives the scheduler and a LoggingTimeoutWorker request built with 5 days.
        // Nothing is enqueued here.
        if (logSwitch != null) {
            final long _5D = 5;
            I0.m_2 timeout = new I0.m_2.a_2(
                LoggingTimeoutWorker.class
            ).b(
                _5D, TimeUnit.DAYS
            ).a();
            J0.k_2 workManager = J0.k_2.b(I());
            logSwitch.f = new ResourcePair(
                workManager, timeout
            );
        }

        final Preference appId = this.a(
            this.j(StringResources.build_identifier_preference_key)
        );
        if (appId != null) {
            String value;
            // TextUtils.isEmpty treats null as empty, so trim never sees null. A non-empty static
            // value wins. Otherwise the manifest meta-data is read, and if the package or
            // meta-data is missing the summary is set to null.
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
                value = bundle != null ? bundle.getString(
                    "TelcharBuildIdentifier"
                ) : null;
            } else {
                value = KurogoApplication.buildIdentifier.trim();
            }
            appId.x(value);
        }
        final Preference appV = this.a(
            this.j(StringResources.build_version_preference_key)
        );
        if (appV != null) {
            String value = null;
            // Follows the same fallback as the build identifier, using the "AppVersionName"
            // meta-data entry.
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
            appV.x(value);
        }
    }

    /**
     * Turns logging off by writing false under the logging key in the "<package>_preferences"
     * file, opened with mode 0 (private).
     */
    public static final class LoggingTimeoutWorker extends Worker {
        public LoggingTimeoutWorker(
            Context appContext,
            WorkerParameters workerParams
        ) {
            super(appContext, workerParams);
        }

        @Override public final ListenableWorker.a_2.c_2 h(
        ) {
            final Context applicationContext = b;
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
            return new ListenableWorker.a_2.c_2(

            );
        }
    }
}
