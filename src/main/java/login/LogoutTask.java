/*
 * A suspending block, run with a coroutine scope as receiver, that clears the base URL's cookies
 * and then removes the logout token stored for returnUrl from the global preferences. invoke()
 * builds a fresh copy through create() and runs it. invokeSuspend() is a two-state machine whose
 * label records that cookie clearing has started, so a resume after suspension goes straight to
 * the preference edit.
 */
package login;

import android.content.SharedPreferences;

import app.cookies.CookieUrlClearerKt;

import java.util.Arrays;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Logs out without a logout page: the site's cookies are cleared and the return URL's logout token is dropped
public final class LogoutTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String returnUrl;
    public int label;

    public LogoutTask(String returnUrl, Continuation<? super LogoutTask> completion) {
        super(2, (Continuation) completion);
        this.returnUrl = returnUrl;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LogoutTask(returnUrl, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LogoutTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set before the call so that, if clearBaseUrlCookies suspends, the
                // resumption lands in case 1 instead of clearing again.
                label = 1;
                Object cleared = CookieUrlClearerKt.clearBaseUrlCookies(this);
                if (cleared == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return cleared;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // When init() never ran, the preferences are null and only the cookies are cleared. For a
        // returnUrl of home, the key removed is logout-token-home.
        SharedPreferences prefs = LoginEnvironment.globalPreferences;
        if (prefs != null) {
            prefs.edit().remove(String.format("logout-token-%s", Arrays.copyOf(new Object[]{returnUrl}, 1))).apply();
        }
        return Unit.INSTANCE;
    }
}
