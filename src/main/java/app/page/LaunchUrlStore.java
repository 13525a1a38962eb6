/*
 * Decides which URL the app opens at start and publishes it as a replaying shared flow. The
 * constructor reads the launch URL from the bundle, resolves the target against what shared
 * preferences hold from an earlier instance, emits it, and only then records the new launch URL.
 * resolveLaunchUrl does the preference lookup, and getSiteRequests exposes the read-only flow.
 */
package app.page;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import android.content.SharedPreferences;
import android.os.Bundle;

public final class LaunchUrlStore {
    public final String launchUrl;
    public final SharedPreferences preferences;
    public final MutableSharedFlow<LaunchTarget> launchUrlFlow;
    public final SharedFlow<LaunchTarget> launchUrlState;

    public LaunchUrlStore(Bundle bundle, SharedPreferences preferences) {
        this.preferences = preferences;

        String url = bundle.getString("KurogoURL");
        // A missing KurogoURL extra becomes the empty string, and whitespace is trimmed, so
        // launchUrl is never null.
        if (url == null) url = "";
        this.launchUrl = StringsKt.trim((CharSequence) url).toString();

        Lazy<LaunchTarget> url2 = LazyKt.lazy(() -> new LaunchTarget(resolveLaunchUrl()));

        // One value is replayed, so the launch target reaches collectors that start later.
        MutableSharedFlow<LaunchTarget> stateFlow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
        // getValue runs resolveLaunchUrl now, before launch_url is overwritten below. Swapping
        // these steps would make every start compare the URL with itself. With no subscribers yet,
        // the value fits in the one-slot replay buffer, so tryEmit succeeds.
        stateFlow.tryEmit(url2.getValue());

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("launch_url", this.launchUrl);
        editor.apply();

        this.launchUrlFlow = stateFlow;
        this.launchUrlState = FlowKt.asSharedFlow(launchUrlFlow);
    }

    public final String resolveLaunchUrl() {
        SharedPreferences preferences = this.preferences;
        String storedLaunchUrl = preferences.getString("launch_url", null);
        String storedTrimmedLaunch = storedLaunchUrl != null ? StringsKt.trim((CharSequence) storedLaunchUrl).toString() : null;

        String currentLaunchUrl = this.launchUrl;
        // A launch URL that differs from the stored one is used as is. When they match, a stored
        // KurogoURL preference, trimmed, wins, and the launch URL is only the fallback. Launching
        // "page-b" after stored "page-a" returns "page-b". Launching "page-a" again with KurogoURL
        // "page-c" stored returns "page-c". With nothing stored, "" still differs from null and is
        // returned.
        boolean isChanged = !Intrinsics.areEqual(currentLaunchUrl, storedTrimmedLaunch);
        String resolvedUrl = null;
        if (isChanged) {
            resolvedUrl = currentLaunchUrl;
        }

        String result = resolvedUrl;
        if (result == null) {
            String storedKurogo = preferences.getString("KurogoURL", null);
            String storedKurogoTrim = storedKurogo != null ? StringsKt.trim((CharSequence) storedKurogo).toString() : null;

            String final_result = currentLaunchUrl;
            if (storedKurogoTrim != null) {
                final_result = storedKurogoTrim;
            }
            return final_result;
        }
        return result;
    }

    /** The sites the app is asked to open (the launch target first), as the API sequencer reads them. */
    public final SharedFlow<LaunchTarget> getSiteRequests() {
        return this.launchUrlState;
    }
}
