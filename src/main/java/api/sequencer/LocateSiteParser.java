/*
 * Function1 that turns raw locatesite reply text into a LocateSiteResponse holding the reply's
 * "summary" and its "prompt" map.
 */
package api.sequencer;

import com.fasterxml.jackson.databind.JsonNode;
import json.JsonHelper;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class LocateSiteParser implements Function1 {
    public static final LocateSiteParser INSTANCE = new LocateSiteParser();

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        Intrinsics.checkNotNullParameter(text, "it");
        JsonNode json = JsonHelper.parse(text);
        // Validates the reply's command before any field is read. ApiResult.payload turns anything
        // thrown here into null.
        CommandException.CommandValidator.checkCommand(json, "locatesite");
        Map map = null;
        JsonNode response = json.get("response");
        // A reply without "response" fails here with a NullPointerException instead of failing
        // later.
        Intrinsics.checkNotNullExpressionValue(response, "get(...)");
        JsonNode promptNode = response.get("prompt");
        if (promptNode != null) {
            map = JsonHelper.getMap(promptNode);
        }
        // A missing prompt, or one that gives no map, becomes an empty map, so LocateSiteResponse
        // never receives null for it.
        if (map == null) {
            map = MapsKt.emptyMap();
        }
        String string = JsonHelper.getString("summary", response);
        return new LocateSiteResponse(string, map);
    }
}
