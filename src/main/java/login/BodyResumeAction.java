/*
 * Resumes a suspended login with the response text of an already parsed login account.
 */
package login;

import api.sequencer.LoginAccount;

import kotlin.Unit;

import app.function.Supplier;

import kotlin.coroutines.Continuation;

public final class BodyResumeAction implements Supplier {

    public final Continuation continuation;
    public final LoginAccount loginAccount;

    public BodyResumeAction(final Continuation continuation, final LoginAccount account) {
        this.continuation = continuation;
        this.loginAccount = account;
    }

    @Override
    public Object supply() {
        final String responseText = loginAccount.responseText;
        // A plain value given to resumeWith counts as a successful result, so the waiting code
        // receives responseText rather than a failure.
        this.continuation.resumeWith(responseText);
        return Unit.INSTANCE;
    }
}
