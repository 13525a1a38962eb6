/*
 * Continuation bound to one factory instance and used by createBiometricAuthenticationChallengeUi.
 * When resumed, it records the incoming result, marks its label and calls that same method again
 * with itself as the continuation.
 */
package app.contenthandler;

import app.function.RowMapper;
import app.coroutines.Continuation;
import app.continuation.ContinuationImpl;
import app.continuation.DebugMetadata;

@DebugMetadata(c = "welbemex.kurogo.content.requesthandler.renvitro.RenviTroContentRequestHandlerDefaultFactory", f = "RenviTroContentRequestHandlerDefaultFactory.kt", l = 108, m = "createBiometricAuthenticationChallengeUi")
public final class BiometricChallengeUiContinuation extends ContinuationImpl {
    public String L$0;
    public RowMapper L$1;
    public RowMapper L$2;
    public Object result;
    public int label;
    public final RenviTroContentRequestHandlerDefaultFactory this$0;

    /**
     * Keeping the factory in this$0 lets invokeSuspend call back into the same instance that
     * created this object.
     */
    public BiometricChallengeUiContinuation(RenviTroContentRequestHandlerDefaultFactory renviTroContentRequestHandlerDefaultFactory, Continuation<? super BiometricChallengeUiContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = renviTroContentRequestHandlerDefaultFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low 31 bits of label and makes it negative; for example,
        // a label of 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        // Text and both callbacks are passed as null, so on this path the factory method receives
        // nothing but this object.
        return RenviTroContentRequestHandlerDefaultFactory.createBiometricAuthenticationChallengeUi(this.this$0, null, null, null, this);
    }
}
