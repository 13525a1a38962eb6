/*
 * Function1 that parses menus reply text into a MenusResponse after checking its command.
 */
package api.sequencer;

import com.fasterxml.jackson.databind.JsonNode;
import json.JsonHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MenusParser implements Function1 {
    public static final MenusParser INSTANCE = new MenusParser();

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        Intrinsics.checkNotNullParameter(text, "it");
        JsonNode json = JsonHelper.parse(text);
        CommandException.CommandValidator.checkCommand(json, "menus");
        JsonNode response = json.get("response");
        // A reply without "response" yields an empty MenusResponse(null, null) rather than
        // failing, unlike LocateSiteParser.
        if (response != null) {
            return MenusResponse.Parser.parse(response);
        }
        return new MenusResponse(null, null);
    }
}
