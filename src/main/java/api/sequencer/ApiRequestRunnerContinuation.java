/*
 * Coroutine state for ApiRequestRunner.fetch: on resume it stores the result and re-enters fetch
 * with a null first argument and itself as the continuation.
 */
package api.sequencer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Resumption state for the suspending fetch call.
 */
@DebugMetadata(c = "welbemex.kurogo.api.updated.ApiRequestRunner", f = "ApiRequestRunner.kt", l = {40, 43}, m = "run")
public final class ApiRequestRunnerContinuation extends ContinuationImpl {
    public int label;
    public final ApiRequestRunner runner;
    public Object result;

    public ApiRequestRunnerContinuation(ApiRequestRunner runner, ContinuationImpl completion) {
        super(completion);
        this.runner = runner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits, before fetch runs again.
        this.label |= Integer.MIN_VALUE;
        return this.runner.fetch(null, this);
    }
}
