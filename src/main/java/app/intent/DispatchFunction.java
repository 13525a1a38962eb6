/*
 * A single RowMapper whose kind, fixed at construction, picks one of three conversions of the
 * argument given to invoke. Kind 0 wraps a KurogoUrl in an ImageState.Loader and passes it with
 * BlankContext.instance to l_2.a. Kind 1 turns a DeviceRegistration into a JSON string. Every
 * other kind takes the items out of a RegistrationResponse. Any throwable, including Jackson's
 * checked exceptions, leaves invoke unwrapped through sneakyThrow.
 */
package app.intent;

import androidx.lifecycle.l_2;

import api.sequencer.DeviceRegistration;
import api.sequencer.RegistrationResponse;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import app.function.RowMapper;
import coroutine.context.BlankContext;
import renvitro.KurogoUrl;
import lists.EmptyItems;
import util.Checks;

public final class DispatchFunction implements RowMapper {
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p) {
        try {
            switch (this.kind) {
                case 0: {
                    // An argument of the wrong type for the kind fails here with
                    // ClassCastException.
                    KurogoUrl context = (KurogoUrl) p;
                    ImageState.Loader stateFlow = new ImageState.Loader(context, null);

                    BlankContext context2 = BlankContext.instance;
                    return l_2.a(context2, stateFlow);
                }
                case 1: {
                    DeviceRegistration deviceRegistrationRequest = (DeviceRegistration) p;
                    String json;
                    // Seven snake_case keys are written in insertion order, as in
                    // {"device_id":…,"pass_key":…,…,"token_expires":…}. A null request returns
                    // null, with no JSON produced.
                    if (deviceRegistrationRequest != null) {
                        ObjectMapper objectMapper = new ObjectMapper();
                        ObjectNode objectNode = objectMapper.createObjectNode();
                        Checks.checkValue(objectNode);
                        objectNode.put("device_id", deviceRegistrationRequest.deviceId);
                        objectNode.put("pass_key", deviceRegistrationRequest.passKey);
                        objectNode.put("messaging_url", deviceRegistrationRequest.messagingUrl);
                        objectNode.put("app_id", deviceRegistrationRequest.appId);
                        objectNode.put("target_type", deviceRegistrationRequest.targetType);
                        objectNode.put("token", deviceRegistrationRequest.token);
                        objectNode.put("token_expires", deviceRegistrationRequest.tokenExpires);

                        // writeValueAsString can throw Jackson's checked JsonProcessingException,
                        // which is why the whole switch sits inside the catch.
                        String result = objectMapper.writeValueAsString(objectNode);
                        Checks.checkResult(result, "writeValueAsString(...)");
                        json = result;
                    } else {
                        json = null;
                    }
                    return json;
                }
                default: {
                    RegistrationResponse appRegistrationResponse = (RegistrationResponse) p;
                    // A null response and a response with null items both give
                    // EmptyItems.instance, so this kind never returns null.
                    Object items = appRegistrationResponse != null ? appRegistrationResponse.items : null;
                    return items == null ? EmptyItems.instance : items;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
