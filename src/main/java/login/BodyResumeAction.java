package login;

import api.sequencer.LoginAccount;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class BodyResumeAction implements Function0 {

    public final Continuation continuation;
    public final LoginAccount loginAccount;

    public BodyResumeAction(final Continuation continuation, final LoginAccount account) {
        this.continuation = continuation;
        this.loginAccount = account;
    }

    @Override
    public Object invoke() {
        final String responseText = loginAccount.responseText;
        // The continuation is resumed with the raw response text, not the parsed account.
        this.continuation.resumeWith(responseText);
        return Unit.INSTANCE;
    }
}
