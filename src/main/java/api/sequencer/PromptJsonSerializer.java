/*
 * Function1 whose behaviour depends on kind: 0 writes a LocateSiteResponse as a JSON string with
 * "prompt" and "summary" fields, 1 casts its input to LiveData, and any other kind reports whether
 * a ResultHolder is present. Checked Jackson exceptions from writing leave through the generic
 * rethrow without being declared.
 */
package api.sequencer;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

import json.JsonHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PromptJsonSerializer implements Function1 {

    public final int kind;

    public PromptJsonSerializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            switch (this.kind) {

                case 0:
                    LocateSiteResponse response = (LocateSiteResponse) input;
                    String json = null;

                    // A null response gives a null string instead of an empty JSON object.
                    if (response != null) {
                        ObjectMapper mapper = new ObjectMapper();
                        ObjectNode rootNode = mapper.createObjectNode();
                        Intrinsics.checkNotNull(rootNode);
                        // promptData is treated as a Map and converted in full into a nested JSON
                        // node under "prompt".
                        rootNode.set("prompt", JsonHelper.toJsonNode((Map) response.promptData));
                        rootNode.put("summary", response.summary);

                        json = mapper.writeValueAsString(rootNode);
                        Intrinsics.checkNotNullExpressionValue(json, "writeValueAsString(...)");
                    }

                    return json;
                case 1:
                    return (androidx.lifecycle.LiveData) input;
                default:
                    // Returns a Boolean: true for any holder and false for null; the cast only
                    // fixes the input type.
                    return (ResultHolder) input != null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
