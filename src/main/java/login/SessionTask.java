/*
 * A suspending block that takes down the login dialog a LoginSession holds. It runs in one step
 * without suspending. It locks the session object, so reading, dismissing and clearing loginDialog
 * happen as one unit for any other code that synchronizes on the same session.
 */
package login;

import androidx.appcompat.app.AlertDialog;

import dialogs.DialogHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Ends the biometric part of a login session: the session's retry/logout dialog is taken down
public final class SessionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginSession session;

    public SessionTask(LoginSession session, Continuation<? super SessionTask> completion) {
        super(2, (Continuation) completion);
        this.session = session;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SessionTask(session, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SessionTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        synchronized (session) {
            AlertDialog dialog = session.loginDialog;
            if (dialog != null) {
                DialogHelper.dismiss(dialog);
            }
            // The field is cleared even when no dialog was set, so a later run finds null and does
            // nothing.
            session.loginDialog = null;
        }
        return Unit.INSTANCE;
    }
}
