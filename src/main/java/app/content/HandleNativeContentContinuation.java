/*
 * Carries the suspended state of the fetcher's deliverResult call. It keeps the callback and
 * native content request alongside the latest result and a state word, and re-enters deliverResult
 * each time it is resumed.
 */
package app.content;

import app.color.NativeContentRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.content.ContentRequestRunner", f = "ContentRequestRunner.kt", l = {99, 100}, m = "handleNativeContent")
public final class HandleNativeContentContinuation extends ContinuationImpl {
    public Function2 callback;
    public NativeContentRequest nativeContentRequest;
    public Object result;
    public int state;
    public final ContentFetcher contentFetcher;

    public HandleNativeContentContinuation(ContentFetcher contentFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.contentFetcher = contentFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets the top bit of state and keeps its lower bits.
        this.state |= Integer.MIN_VALUE;
        // All five data arguments are null, so on resume deliverResult gets its callback and
        // request from the fields of this object.
        return this.contentFetcher.deliverResult(null, null, null, null, null, this);
    }
}
