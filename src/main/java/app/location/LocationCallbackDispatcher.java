/*
 * A Function1 whose kind picks one of six unrelated conversions of its single argument. Kind 0
 * saves a Location as JSON under the lastKnownLocation preference, which
 * LastKnownLocationSourceImpl reads back. Kind 1 resumes WebView timers, and kinds 2 and 3 parse
 * JSON strings into a MessagingRegistration and a HelloApiResponse. Kind 4 turns a map entry into
 * a SiteGroup, and any other kind exposes a WebViewState's URL flow as LiveData. Any throwable
 * from a branch, checked ones included, escapes unwrapped through sneakyThrow.
 */
package app.location;

import android.content.SharedPreferences;
import android.location.Location;
import android.webkit.WebView;

import api.sequencer.CommandException;
import api.sequencer.HelloApiResponse;
import api.sequencer.MessagingRegistration;
import app.auth.Preferences;
import json.JsonHelper;
import app.sites.SiteGroup;
import app.content.viewmodel.WebViewState;
import com.welbemex.beacon.dependencies.PreferencesRefU;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LocationCallbackDispatcher implements Function1 {
    public final int kind;

    /**
     * Kinds 0 to 4 select named branches; any other value takes the LiveData branch.
     */
    public LocationCallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            switch (this.kind) {
                case 0:
                    {
                        Location location = (Location) o;
                        Intrinsics.checkNotNullParameter(location, "it");
                        int state = PreferencesRefU.DEFAULT_INDEX;
                        SharedPreferences preferences = Preferences.getSharedPreferences();
                        // Without shared preferences the fix is dropped silently, and Unit is
                        // still returned.
                        if (preferences != null) {
                            SharedPreferences.Editor editor = preferences.edit();
                            ObjectMapper mapper = new ObjectMapper();
                            ObjectNode node = mapper.createObjectNode();
                            // These nine keys must match the ones getLastKnownLocation reads,
                            // since a single missing key makes the whole saved record read back as
                            // null.
                            node.put("provider", location.getProvider());
                            node.put("accuracy", location.getAccuracy());
                            node.put("altitude", location.getAltitude());
                            node.put("bearing", location.getBearing());
                            node.put("elapsedRealtimeNanos", location.getElapsedRealtimeNanos());
                            node.put("latitude", location.getLatitude());
                            node.put("longitude", location.getLongitude());
                            node.put("speed", location.getSpeed());
                            node.put("time", location.getTime());
                            String json = mapper.writeValueAsString(node);
                            Intrinsics.checkNotNullExpressionValue(json, "writeValueAsString(...)");
                            editor.putString("lastKnownLocation", json);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so a later read in the same process sees the new
                            // value.
                            editor.apply();
                        }
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        WebView view = (WebView) o;
                        Intrinsics.checkNotNullParameter(view, "$this$createWebViewAndPerformAction");
                        // resumeTimers acts on every WebView in the process, not only the one
                        // passed in.
                        view.resumeTimers();
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        String json = (String) o;
                        Intrinsics.checkNotNullParameter(json, "it");
                        JsonNode node = JsonHelper.parse(json);
                        // Unlike kind 4 and the location reader, no field is null-checked here
                        // before the registration is built.
                        String deviceId = JsonHelper.getString("device_id", node);
                        String passKey = JsonHelper.getString("pass_key", node);
                        String messagingUrl = JsonHelper.getString("messaging_url", node);
                        String appId = JsonHelper.getString("app_id", node);
                        String targetType = JsonHelper.getString("target_type", node);
                        String token = JsonHelper.getString("token", node);
                        Long tokenExpires = JsonHelper.getLong("token_expires", node);
                        return new MessagingRegistration(deviceId, passKey, messagingUrl, appId, targetType, token, tokenExpires);
                    }
                case 3:
                    {
                        String json = (String) o;
                        Intrinsics.checkNotNullParameter(json, "json");
                        JsonNode node = JsonHelper.parse(json);
                        int state = CommandException.COMPANION;
                        // The parsed document is validated as a "hello" command before its nested
                        // response is handed to the parser.
                        CommandException.CommandValidator.checkCommand(node, "hello");
                        JsonNode response = node.get("response");
                        // get returns null when there is no response key, and this check then
                        // throws before any parsing.
                        Intrinsics.checkNotNullExpressionValue(response, "get(...)");
                        return HelloApiResponse.Parser.parse(response);
                    }
                case 4:
                    {
                        Map.Entry entry = (Map.Entry) o;
                        Intrinsics.checkNotNullParameter(entry, "it");
                        // The trimmed key becomes the group's identifier. A value without a title
                        // gives a null title rather than an empty one.
                        String key = StringsKt.trim((String) entry.getKey()).toString();
                        String title = JsonHelper.getString("title", (JsonNode) entry.getValue());
                        SiteGroup.Location geoPoint = null;
                        String trimmedTitle = title != null ? StringsKt.trim(title).toString() : null;
                        JsonNode locationNode = ((JsonNode) entry.getValue()).get("location");
                        if (locationNode != null) {
                            // A location object missing either lat or lon is discarded, so
                            // {"lat":1.5} gives a group with no geo point rather than a partial
                            // one. Altitude is optional and may stay null.
                            if (!locationNode.has("lat") || !locationNode.has("lon")) {
                                locationNode = null;
                            }
                            if (locationNode != null) {
                                Double lat = JsonHelper.getDouble("lat", locationNode);
                                Intrinsics.checkNotNull(lat);
                                double latitude = lat;
                                Double lon = JsonHelper.getDouble("lon", locationNode);
                                Intrinsics.checkNotNull(lon);
                                double longitude = lon;
                                Float altitude = JsonHelper.getFloat("altitude", locationNode);
                                geoPoint = new SiteGroup.Location(latitude, longitude, altitude);
                            }
                        }
                        return new SiteGroup(key, trimmedTitle, geoPoint);
                    }
                default:
                    // Reached by every kind other than 0 to 4.
                    return androidx.lifecycle.FlowLiveDataConversions.asLiveData(((WebViewState) o).urlFlow);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds the kind 0 instance that LastKnownLocationSourceImpl registers on its stream to save
     * each fix.
     */
    public LocationCallbackDispatcher(LastKnownLocationSourceImpl source) {
        kind = 0;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
