/*
 * Two-mode function selected by kind. Kind 0 copies a captured MenuLink into the JSON object it
 * receives. Any other kind takes a map of response header names to value lists and keeps the page
 * hash headers. If the sequencer's general API state holds a Success, it publishes a copy with the
 * navigation-menu, user-menu and site-config hashes replaced by whichever header values are
 * present. Another result, a null map or no matching headers leave the state untouched, and every
 * path returns Unit.
 */
package api.sequencer;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;
import app.function.RowMapper;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class MenuFunction implements RowMapper {
    public final int kind;
    /**
     * A MenuLink for kind 0 and an ApiSequencer for any other kind; another type fails with
     * ClassCastException in invoke.
     */
    public final Object captured;

    public MenuFunction(Object capturedValue, int kind) {
        this.kind = kind;
        this.captured = capturedValue;
    }

    @Override
    public final Object invoke(Object param) {
        int kind = this.kind;

        Object capturedValue = this.captured;

        switch (kind) {
            case 0:
                MenuLink menuLink = (MenuLink) capturedValue;
                ObjectNode createObjectNode = (ObjectNode) param;
                Intrinsics.checkNotNullParameter(createObjectNode, "$this$createObjectNode");
                // Writes under the JSON keys id, title, subtitle, url, image and imageAlt, which
                // are the keys MenuSectionParser reads back into a MenuLink.
                createObjectNode.put("id", menuLink.id);
                createObjectNode.put("title", menuLink.title);
                createObjectNode.put("subtitle", menuLink.subtitle);
                createObjectNode.put("url", menuLink.linkUrl);
                createObjectNode.put("image", menuLink.iconUrl);
                createObjectNode.put("imageAlt", menuLink.iconImageDescription);
                return Unit.INSTANCE;
            default:
                ApiSequencer entryPoint = (ApiSequencer) capturedValue;
                Map map2 = (Map) param;

                ApiSequencer apiSequencer = entryPoint;
                // The current result is read before the map is examined; only a Success is
                // rewritten below.
                ApiResult koguroApiResponse = (ApiResult) apiSequencer.getGeneralApiResponseState().getValue();
                if (map2 != null) {
                    Set setOf = SetsKt.setOf(new String[]{"x-kurogo-page-navigationmenuapihash",
                            "x-kurogo-page-usermenuapihash", "x-kurogo-page-siteconfigapihash",
                            "x-kurogo-page-unreadmessagecount"});
                    // Keys are lowercased with a fixed English locale so matching does not depend
                    // on the device locale. When two keys differ only by case, the later one in
                    // iteration order wins.
                    Map lowerCaseMap = new LinkedHashMap(MapsKt.mapCapacity(map2.size()));
                    Iterator iterator = map2.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String lowerCase = ((String) entry.getKey()).toLowerCase(Locale.ENGLISH);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        lowerCaseMap.put(lowerCase, entry.getValue());
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    Iterator it = lowerCaseMap.entrySet().iterator();

                    while (it.hasNext()) {
                        Map.Entry next = (Map.Entry) it.next();
                        if (setOf.contains(next.getKey())) {
                            linkedHashMap.put(next.getKey(), next.getValue());
                        }
                    }
                    LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap.size()));
                    Iterator it2 = linkedHashMap.entrySet().iterator();
                    while (it2.hasNext()) {
                        Map.Entry entry2 = (Map.Entry) it2.next();
                        // Each kept header contributes only its first value, so values must be
                        // lists of strings, and an empty list throws NoSuchElementException.
                        // Example: a user-menu hash header with values [abc, def] yields abc.
                        map.put(entry2.getKey(), (String) CollectionsKt.first((List) entry2.getValue()));
                    }
                    // No matching headers means nothing to apply, so the method returns Unit
                    // without touching the state.
                    LinkedHashMap linkedHashMap2 = map.isEmpty() ? null : map;
                    if (linkedHashMap2 != null) {

                        ApiResult.Success success1 = null;
                        if (koguroApiResponse instanceof ApiResult.Success) {
                            ApiResult.Success success1$ = (ApiResult.Success) koguroApiResponse;
                            String navigationMenuApiHash = (String) linkedHashMap2.get("x-kurogo-page-navigationmenuapihash");
                            String userMenuApiHash = (String) linkedHashMap2.get("x-kurogo-page-usermenuapihash");
                            String siteConfigApiHash = (String) linkedHashMap2.get("x-kurogo-page-siteconfigapihash");

                            // deployHash and loginHash are carried over unchanged; each menu hash
                            // takes the header value when present and the old value otherwise.
                            success1 = new ApiResult.Success(
                                    success1$.deployHash,
                                    navigationMenuApiHash == null ? success1$.navigationMenuApiHash : navigationMenuApiHash,
                                    userMenuApiHash == null ? success1$.userMenuApiHash : userMenuApiHash,
                                    siteConfigApiHash == null ? success1$.siteConfigApiHash : siteConfigApiHash,
                                    success1$.loginHash
                            );
                        }
                        if (success1 != null) {
                            MutableStateFlow mutableStateFlow = entryPoint.getGeneralApiResponseFlow();
                            // getClass throws NullPointerException if the flow getter returned
                            // null, before setValue is reached.
                            mutableStateFlow.getClass();
                            mutableStateFlow.setValue(success1);
                        }
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
