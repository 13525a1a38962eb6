/*
 * A suspending block that emits its UrlRequest on the session's state flow. invokeSuspend is a
 * two-state machine: label 0 starts the emit and, if the emit suspends, returns the suspension
 * marker. The resume then enters label 1, checks the result for failure and finishes with Unit.
 */
package plugin;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Hands a URL request to the plugin session: it is emitted on the session's state flow, for the
 * app's screen to open.
 */
public final class LoadUrlTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PluginSession session;
    public final UrlRequest request;
    public int label;

    public LoadUrlTask(PluginSession session, UrlRequest request, Continuation<? super LoadUrlTask> continuation) {
        super(2, (Continuation) continuation);
        this.session = session;
        this.request = request;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadUrlTask(session, request, (Continuation) completion);
    }

    /**
     * invoke always runs a new copy from create(), so the copy starts at label 0 and shares no
     * state with this instance.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadUrlTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label moves on before emit, so a resumption after suspension does not emit the
                // request a second time.
                label = 1;
                Object emitted = session.stateFlow.emit(request, this);
                if (emitted == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return emitted;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
