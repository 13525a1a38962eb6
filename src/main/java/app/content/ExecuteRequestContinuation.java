/*
 * Holds the suspended state of the fetcher's runRequest call between resumptions: a saved value,
 * the latest result and a state word.
 */
package app.content;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "welbemex.kurogo.content.ContentRequestRunner", f = "ContentRequestRunner.kt", l = {155, 164}, m = "executeRequest")
public final class ExecuteRequestContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object result;
    public int state;
    public final ContentFetcher contentFetcher;

    public ExecuteRequestContinuation(ContentFetcher contentFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.contentFetcher = contentFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only the top bit of state, leaving its lower bits unchanged.
        this.state |= Integer.MIN_VALUE;
        // runRequest is re-entered with placeholder null and false arguments plus this object, so
        // anything it needs on resume must come from the fields here.
        return this.contentFetcher.runRequest(null, false, this);
    }
}
