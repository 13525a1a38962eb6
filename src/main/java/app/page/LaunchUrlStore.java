package app.page;

import tasks.LazyValues;

import flow.ContentFlow;
import flow.ContentFlows;
import flow.MutableContentFlow;

import app.activity.DeferredCall;

import lang.LazyValue;
import flowutil.FlowViews;
import util.Checks;
import text.StringHelpers;

import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Tracks the launch URL from the start bundle, records it in preferences, and publishes launch
 * state.
 */
public final class LaunchUrlStore {
    public final String launchUrl;
    public final SharedPreferences preferences;
    public final MutableContentFlow launchUrlFlow;
    public final ContentFlow launchUrlState;

    public LaunchUrlStore(Bundle bundle, SharedPreferences preferences) {
        this.preferences = preferences;

        String url = bundle.getString("KurogoURL");
        // A missing extra becomes "", so launchUrl is never null.
        if (url == null) url = "";
        this.launchUrl = StringHelpers.trimmed(url).toString();

        LazyValue url2 = LazyValues.create(new DeferredCall(this, 2));

        MutableContentFlow stateFlow = ContentFlows.create(4);
        // The flow starts with the lazily computed launch target as its first value.
        stateFlow.publish((LaunchTarget) url2.get());

        // Saved after the current value is read so resolveLaunchUrl compares against it.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("launch_url", this.launchUrl);
        editor.apply();

        this.launchUrlFlow = stateFlow;
        this.launchUrlState = FlowViews.readOnly(launchUrlFlow);
    }

    /**
     * Returns launchUrl when it differs from the stored "launch_url"; otherwise the trimmed stored
     * "KurogoURL" if present, else launchUrl.
     */
    public final String resolveLaunchUrl() {
        SharedPreferences preferences = this.preferences;
        String storedLaunchUrl = preferences.getString("launch_url", null);
        String storedTrimmedLaunch = storedLaunchUrl != null ? StringHelpers.trimmed(storedLaunchUrl).toString() : null;

        String currentLaunchUrl = this.launchUrl;
        // A null stored value always counts as changed, since launchUrl is non-null.
        boolean isChanged = !Checks.equal(currentLaunchUrl, storedTrimmedLaunch);
        String resolvedUrl = null;
        if (isChanged) {
            resolvedUrl = currentLaunchUrl;
        }

        String result = resolvedUrl;
        if (result == null) {
            String storedKurogo = preferences.getString("KurogoURL", null);
            String storedKurogoTrim = storedKurogo != null ? StringHelpers.trimmed(storedKurogo).toString() : null;

            String final_result = currentLaunchUrl;
            if (storedKurogoTrim != null) {
                final_result = storedKurogoTrim;
            }
            return final_result;
        }
        return result;
    }
}
