package app.push;

/**
 * Passes the entry's value to the store when the status is unregistered, registered or a
 * register error.
 */
public final class TokenStoringCallback implements RegistrationCallback {

    public final u2.j_2<String> tokenStore;

    public TokenStoringCallback(u2.j_2<String> tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public final boolean handleStatus(v3.a_2 status) {
        // Only these three statuses cause a write; any other status is left to other callbacks by
        // returning false.
        if (status.f() == v3.c_2.a_2.UNREGISTERED
                || status.f() == v3.c_2.a_2.REGISTERED
                || status.f() == v3.c_2.a_2.REGISTER_ERROR) {
            tokenStore.c(status.b);
            return true;
        }

        return false;
    }

    @Override
    public final boolean handleError(Exception error) {
        // Errors are never handled here, so they always pass on to whatever handles them next.
        return false;
    }
}
