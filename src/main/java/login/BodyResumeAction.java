package login;

import api.sequencer.LoginAccount;

import core.UnitValue;

import app.function.Supplier;

import suspend.ResumeHandle;

public final class BodyResumeAction implements Supplier {

    public final ResumeHandle continuation;
    public final LoginAccount loginAccount;

    public BodyResumeAction(final ResumeHandle continuation, final LoginAccount account) {
        this.continuation = continuation;
        this.loginAccount = account;
    }

    @Override
    public Object supply() {
        final String responseText = loginAccount.responseText;
        // The continuation is resumed with the raw response text, not the parsed account.
        this.continuation.resumeWith(responseText);
        return UnitValue.INSTANCE;
    }
}
