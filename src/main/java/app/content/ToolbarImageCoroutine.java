/*
 * Picks the toolbar image for the current tab from a tab index and a list of image routes. invoke
 * copies both onto a fresh instance, and invokeSuspend returns the list element at that index, or
 * null when the index is out of range.
 */
package app.content;

import kotlin.collections.CollectionsKt;
import renvitro.KurogoRoute;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.List;

@DebugMetadata(c = "welbemex.kurogo.content.Modo4ContentInitializer$initialize$toolbarImage$1", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class ToolbarImageCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Integer index;
    public List toolbarImageUrls;

    public ToolbarImageCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Integer index = (Integer) obj;
        List list = (List) obj2;
        Continuation continuation = (Continuation) obj3;
        ToolbarImageCoroutine toolbarImageCoroutine = new ToolbarImageCoroutine(3, continuation);
        toolbarImageCoroutine.index = index;
        toolbarImageCoroutine.toolbarImageUrls = list;
        return toolbarImageCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // getOrNull returns null for a negative or too-large index. For example, index 3 with a
        // two-item list gives null, while index 0 gives the first entry, which may itself be null
        // when a route failed to parse.
        return CollectionsKt.getOrNull(this.toolbarImageUrls, this.index);
    }
}
