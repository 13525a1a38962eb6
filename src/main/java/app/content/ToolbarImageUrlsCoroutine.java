package app.content;

import api.sequencer.SequencerItem;
import api.sequencer.SequencerListResponse;
import api.sequencer.SequencerResponse;
import app.collections.Lists;
import app.util.IterableUtils;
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

/**
 * Turns the toolbar image source into a list of parsed routes, one per image.
 */
@DebugMetadata(c = "welbemex.kurogo.content.Modo4ContentInitializer$initialize$toolbarImageUrls$2", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class ToolbarImageUrlsCoroutine extends SuspendLambda implements Function3<SequencerResponse, String, Continuation<? super List<? extends KurogoRoute>>, Object> {
    public SequencerResponse toolbarImageResponse;
    public String toolbarImageUrl;

    public ToolbarImageUrlsCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SequencerResponse sequencerResponse = (SequencerResponse) obj;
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
        SequencerResponse toolbarImageResponse = this.toolbarImageResponse;
        String toolbarImageUrl = this.toolbarImageUrl;
        // A list response gives one route per item, in item order.
        if (toolbarImageResponse instanceof SequencerListResponse) {
            Iterable items = ((SequencerListResponse) toolbarImageResponse).items;
            // The list is presized from the item count when known, so adding never grows it.
            Collection arrayList = new ArrayList(IterableUtils.collectionSizeOrDefault(items));
            Iterator it = items.iterator();
            while (it.hasNext()) {
                // Items whose URL does not parse add null entries, so positions stay aligned with
                // tab indexes.
                arrayList.add(KurogoRouteParser.parse(((SequencerItem) it.next()).url));
            }
            return (List) arrayList;
        }
        // Any other response falls back to the single configured URL as a one-element list.
        return Lists.listOf(KurogoRouteParser.parse(toolbarImageUrl));
    }
}
