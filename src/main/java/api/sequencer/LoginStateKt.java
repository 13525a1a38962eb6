/*
 * Predicates over a LoginAccount's type and loggedIn flag: a LOGIN account is logged in when the
 * flag is true and pending when it is false, and a LOGOUT account counts as logged out whatever
 * the flag says.
 */
package api.sequencer;

import kotlin.jvm.internal.Intrinsics;

public final class LoginStateKt {

    public static final boolean isLoggedIn(LoginAccount account) {
        // A null account throws NullPointerException before any field is read.
        Intrinsics.checkNotNullParameter(account, "<this>");
        if (account.accountType == LoginAccount.AccountType.LOGIN && account.loggedIn) {
            return true;
        }
        return false;
    }

    public static final boolean isLoginPending(LoginAccount account) {
        Intrinsics.checkNotNullParameter(account, "<this>");
        if (account.accountType == LoginAccount.AccountType.LOGIN && !account.loggedIn) {
            return true;
        }
        return false;
    }

    public static final boolean isLogout(LoginAccount account) {
        Intrinsics.checkNotNullParameter(account, "<this>");
        if (account.accountType == LoginAccount.AccountType.LOGOUT) {
            return true;
        }
        return false;
    }
}
