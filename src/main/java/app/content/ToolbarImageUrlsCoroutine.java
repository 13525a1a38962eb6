/*
 * Builds the list of toolbar image routes from a tab configuration and a single fallback URL. When
 * the configuration is a TabList, the result holds one parsed route per tab, in tab order, taken
 * from each tab's navbar image; otherwise it is a one-element list parsed from the fallback URL.
 * invoke stores both inputs on a fresh instance before running invokeSuspend.
 */
package app.content;

import api.sequencer.Tab;
import api.sequencer.TabList;
import api.sequencer.TabConfiguration;
import kotlin.collections.CollectionsKt;
import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "welbemex.kurogo.content.Modo4ContentInitializer$initialize$toolbarImageUrls$2", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class ToolbarImageUrlsCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public TabConfiguration toolbarImageResponse;
    public String toolbarImageUrl;

    public ToolbarImageUrlsCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        TabConfiguration sequencerResponse = (TabConfiguration) obj;
        String str = (String) obj2;
        Continuation continuation = (Continuation) obj3;
        ToolbarImageUrlsCoroutine toolbarImageUrlsCoroutine = new ToolbarImageUrlsCoroutine(3, continuation);
        toolbarImageUrlsCoroutine.toolbarImageResponse = sequencerResponse;
        toolbarImageUrlsCoroutine.toolbarImageUrl = str;
        return toolbarImageUrlsCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TabConfiguration toolbarImageResponse = this.toolbarImageResponse;
        String toolbarImageUrl = this.toolbarImageUrl;
        // For a TabList the fallback URL is ignored, even when the tab list is empty, in which
        // case the result is an empty list.
        if (toolbarImageResponse instanceof TabList) {
            Iterable items = ((TabList) toolbarImageResponse).tabs;
            // The capacity is the collection's size, or 10 when the tabs are not a Collection; it
            // only presizes the list.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator it = items.iterator();
            while (it.hasNext()) {
                // Each parser result is kept as is, so a tab whose image does not parse can leave
                // a null at its position and indexes stay aligned with tabs.
                arrayList.add(KurogoRouteParser.parse(((Tab) it.next()).navbarImage));
            }
            return (List) arrayList;
        }
        // Any other configuration, including null, ends up here, and the list always has exactly
        // one element: whatever the parser returns for the fallback URL.
        return CollectionsKt.listOf(KurogoRouteParser.parse(toolbarImageUrl));
    }
}
