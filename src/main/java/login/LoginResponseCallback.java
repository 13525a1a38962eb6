/*
 * Bridges an asynchronous OkHttp login call to a suspended caller: a successful response with a
 * body is parsed and handed to LoginEnvironment, which decides when the caller resumes, while
 * every other outcome resumes the caller with a failure.
 */
package login;

import api.sequencer.LoginAccount;

import kotlin.ResultKt;

import app.function.Supplier;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import kotlin.io.CloseableKt;

// Resumes [continuation] with the login response body, or with a failure.
public final class LoginResponseCallback implements Callback {

    public final Continuation continuation;

    public LoginResponseCallback(final Continuation continuation, final ExplicitLogoutCommand instance) {
        this.continuation = continuation;
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        String responseBody = null;
        // The body is read only for a 2xx status, so an error status ends in the "No response
        // body" failure below.
        try {
            if (response.isSuccessful()) {
                final ResponseBody body = response.body();
                if (body != null) {
                    responseBody = body.string();
                }
            }
        } catch (final Throwable th) {
            // If reading throws, closeFinally closes the response with the error attached and the
            // error propagates, so the continuation is not resumed here.
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(response, th);
            }
        }
        response.close();
        Continuation cont = this.continuation;
        if (responseBody != null) {
            LoginAccount loginAccount = LoginAccount.Parser.parse(responseBody);
            Supplier supplier = new BodyResumeAction(cont, loginAccount);
            // Resumption is left to LoginEnvironment.process, which receives a BodyResumeAction to
            // run.
            LoginEnvironment.INSTANCE.process(loginAccount, supplier);
        } else {
            cont.resumeWith(ResultKt.createFailure(new Exception("No response body")));
        }
    }

    @Override
    public void onFailure(final Call call, final IOException exception) {
        this.continuation.resumeWith(ResultKt.createFailure(exception));
    }

}
