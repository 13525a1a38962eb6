package app.activity;

/**
 * Continuation state for requestEnableLocationServiceInSettings.
 */
@s4.e_2(c = "welbemex.kurogo.activity.EnableLocationServiceRequester", f = "EnableLocationServiceRequester.kt", l = {74, 85}, m = "requestEnableLocationServiceInSettings")
public final class RequestEnableLocationContinuation extends s4.c_2 {
	public Object result;
	public int label;
	public final EnableLocationServiceRequester requester;

	public RequestEnableLocationContinuation(EnableLocationServiceRequester enableLocationServiceRequester, s4.c_2 continuation) {
		super(continuation);
		this.requester = enableLocationServiceRequester;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the sign bit of label to mark a resumed call, so the suspend function treats this
		// as a resume, not a fresh call.
		this.label |= Integer.MIN_VALUE;
		return EnableLocationServiceRequester.requestEnableLocationServiceInSettings(this.requester, this);
	}
}
