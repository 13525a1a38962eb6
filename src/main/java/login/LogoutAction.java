/*
 * Runs one of two follow-up actions by kind. Kind 0 serves the logout choice of the login dialog:
 * it looks up a stored logout token for the return url and either passes its url to the session's
 * onError callback or starts a LogoutTask. Any other kind starts a LockTask for a locked app with
 * the lock's authorities.
 */
package login;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.function.RowMapper;
import app.function.Supplier;

import java.util.Arrays;
import java.util.List;

import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;

import app.lock.AppLockUi;
import app.lock.LockStore;
import lock.LockTask;

import app.auth.Preferences;

public final class LogoutAction implements Function0 {

    public final Object argument;
    public final Object target;
    public final int kind;

    public LogoutAction(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                LoginSession loginSession = (LoginSession) this.target;
                String str = (String) this.argument;
                if (!LoginEnvironment.initialized) {
                    // sneakyThrow always throws, so the outer throw is never reached; it only lets
                    // this line end the branch.
                    throw sneakyThrow(new Exception("Call init() first to initialize this object with dependencies"));
                }
                if (LoginEnvironment.globalPreferences == null) {
                    // throwUninitializedPropertyAccessException always throws; throw null just
                    // ends the branch under Java's reachability rules.
                    Intrinsics.throwUninitializedPropertyAccessException("getGlobalPreferences");
                    throw null;
                }
                // The key embeds the return url: for "abc" it reads logout-token-abc, getting null
                // when absent.
                String storedToken = Preferences.global()
                        .getString(String.format("logout-token-%s", Arrays.copyOf(new Object[]{str}, 1)), null);
                String logoutUrl;
                if (storedToken != null) {
                    KurogoRoute route = KurogoRouteParser.parse(storedToken);
                    if (route != null) {
                        logoutUrl = route.toUrlString();
                    } else {
                        logoutUrl = null;
                    }
                } else {
                    logoutUrl = null;
                }
                Function1<String, Unit> rowMapper = loginSession.onError;
                // The callback path needs both a callback and a parsable token; missing either one
                // falls back to a LogoutTask for the same return url.
                if (rowMapper != null && logoutUrl != null) {
                    rowMapper.invoke(logoutUrl);
                } else {
                    BuildersKt.launch(loginSession.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutTask(str, null));
                }
                return Unit.INSTANCE;

            default:
                AppLockUi lockContext = (AppLockUi) this.target;
                List<String> list = ((LockStore.LockState.Locked) this.argument).kgoAuthorities;
                BuildersKt.launch(lockContext.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LockTask(lockContext, list, null));
                return Unit.INSTANCE;
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so the original Throwable is thrown unchanged.
        throw (T) thrown;
    }
}
