/*
 * Keeps the suspended state of the fetcher's handleResponse call; when resumed, it stores the
 * result and re-enters handleResponse with this object.
 */
package app.content;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "welbemex.kurogo.content.ContentRequestRunner", f = "ContentRequestRunner.kt", l = {200, 204}, m = "handleResponse")
public final class HandleResponseContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ContentFetcher contentFetcher;

    public HandleResponseContinuation(ContentFetcher contentFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.contentFetcher = contentFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit via Integer.MIN_VALUE leaves the lower bits of state intact.
        this.state |= Integer.MIN_VALUE;
        // The four null arguments carry no data, so handleResponse depends on this object on
        // re-entry.
        return this.contentFetcher.handleResponse(null, null, null, null, this);
    }
}
