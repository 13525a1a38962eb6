/*
 * Continuation that stores state for the suspending requestEnableLocationServiceInSettings. On
 * resume it records the result, sets the sign bit of label, and calls the method again with itself
 * so its state machine can pick up from the saved label.
 */
package app.activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
@DebugMetadata(c = "welbemex.kurogo.activity.EnableLocationServiceRequester", f = "EnableLocationServiceRequester.kt", l = {74, 85}, m = "requestEnableLocationServiceInSettings")
public final class RequestEnableLocationContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final EnableLocationServiceRequester requester;

	public RequestEnableLocationContinuation(EnableLocationServiceRequester enableLocationServiceRequester, ContinuationImpl continuation) {
		super(continuation);
		this.requester = enableLocationServiceRequester;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.requester.requestEnableLocationServiceInSettings(this);
	}
}
