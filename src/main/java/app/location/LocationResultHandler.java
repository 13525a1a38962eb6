/*
 * A Function1 whose kind picks one of three callbacks around the captured wrapper. Kind 0 wraps
 * each non-null Location as LocationResult.Success and passes it to the wrapper. Kind 1 fills an
 * ObjectNode with a MenuSection's id, type, heading and a links array. Other kinds hand a
 * JavaScript callback payload to a WebViewViewModel's javaScriptCallbacks.
 */
package app.location;

import android.location.Location;

import api.sequencer.MenuFunction;
import api.sequencer.MenuLink;
import api.sequencer.MenuSection;
import app.content.viewmodel.WebViewViewModel;
import app.javascript.JavaScriptCallbackPayload;
import app.json.JsonHelper;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocationResultHandler implements Function1 {
    public final int kind;
    public final Object wrapper;

    public LocationResultHandler(Object wrapper, int kind) {
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    M4.x_2 callbackFlow = (M4.u_2) this.wrapper;
                    Location location = (Location) o;
                    // A null fix is skipped, so this path only ever passes on successes and never
                    // produces a failure result.
                    if (location != null) {
                        callbackFlow.j(new LocationResult.Success(location));
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MenuSection section = (MenuSection) this.wrapper;
                    ObjectNode node = (ObjectNode) o;
                    Intrinsics.checkNotNullParameter(node, "$this$createObjectNode");
                    node.put("id", section.id);
                    node.put("type", section.type);
                    node.put("heading", section.heading);
                    ArrayNode linksNode = node.putArray("links");
                    Iterable links = (Iterable) section.links;
                    ArrayList list = new ArrayList<>(n4.i_2.s(links));
                    for (MenuLink link : (Iterable<MenuLink>) links) {
                        // Dereferencing link makes a null entry fail here with a
                        // NullPointerException.
                        link.getClass();
                        // Each link becomes one node, added in iteration order, so the array keeps
                        // the section's link order.
                        list.add(JsonHelper.createNode(new MenuFunction(link, 0)));
                    }
                    // Nodes are added in one step after every link has converted, so a failure
                    // partway leaves the links array empty.
                    linksNode.addAll(list);
                    return Unit.INSTANCE;
                }
            default:
                {
                    WebViewViewModel viewModel = (WebViewViewModel) this.wrapper;
                    JavaScriptCallbackPayload payload = (JavaScriptCallbackPayload) o;
                    Intrinsics.checkNotNullParameter(payload, "javaScriptCallbackPayload");
                    viewModel.javaScriptCallbacks.dispatch(payload);
                    return Unit.INSTANCE;
                }
        }
    }
}
