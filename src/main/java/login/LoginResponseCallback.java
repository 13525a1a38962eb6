package login;

import api.sequencer.LoginAccount;

import core.Results;

import app.function.Supplier;

import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;
import http.ResponseBody;

import java.io.IOException;

import suspend.ResumeHandle;

import util.AppUtils;

// Resumes [continuation] with the login response body, or with a failure.
public final class LoginResponseCallback implements HttpCallback {

    public final ResumeHandle continuation;

    /**
     * The ExplicitLogoutCommand argument is not stored.
     */
    public LoginResponseCallback(final ResumeHandle continuation, final ExplicitLogoutCommand instance) {
        this.continuation = continuation;
    }

    @Override
    public void onResponse(final HttpCall call, final HttpResponse response) throws IOException {
        String responseBody = null;
        try {
            // The body is read only for a successful response; otherwise responseBody stays null.
            if (response.successful) {
                final ResponseBody body = response.body;
                if (body != null) {
                    responseBody = body.string();
                }
            }
        } catch (final Throwable th) {
            try {
                throw th;
            } finally {
                // On a read error the response is closed with the error attached, then the error
                // is thrown on.
                AppUtils.closeFinally(response, th);
            }
        }
        // Closed here only when reading did not throw.
        response.close();
        ResumeHandle cont = this.continuation;
        if (responseBody != null) {
            LoginAccount loginAccount = LoginAccount.Parser.parse(responseBody);
            Supplier supplier = new BodyResumeAction(cont, loginAccount);
            LoginEnvironment.INSTANCE.process(loginAccount, supplier);
        } else {
            // A failed status and a missing body both end as the same failure.
            cont.resumeWith(Results.failure(new Exception("No response body")));
        }
    }

    @Override
    public void onFailure(final HttpCall call, final IOException exception) {
        this.continuation.resumeWith(Results.failure(exception));
    }

}
