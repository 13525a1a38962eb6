/*
 * Registration callback that completes a task source with the installation ID once an entry
 * reaches one of three registration statuses. Any other status returns false and leaves the task
 * source untouched.
 */
package app.push;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * Passes the entry's value to the store when the status is unregistered, registered or a
 * register error.
 */
public final class TokenStoringCallback implements RegistrationCallback {

    public final TaskCompletionSource<String> tokenStore;

    public TokenStoringCallback(TaskCompletionSource<String> tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public final boolean handleStatus(PersistedInstallationEntry status) {
        if (status.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.UNREGISTERED
                || status.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED
                || status.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
            // trySetResult succeeds only the first time. Later matching entries leave the stored
            // ID unchanged but still return true.
            tokenStore.trySetResult(status.getFirebaseInstallationId());
            return true;
        }

        return false;
    }

    @Override
    public final boolean handleError(Exception error) {
        // Errors are always reported as unhandled, and the task source is left incomplete.
        return false;
    }
}
