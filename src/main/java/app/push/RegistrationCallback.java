package app.push;

import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * Receives registration status updates and errors.
 */
public interface RegistrationCallback {

    /**
     * Handle a registration status event.
     *
     * @param status the status
     * @return true if the event was handled
     */
    boolean handleStatus(PersistedInstallationEntry status);

    /**
     * Handle an exception reported during registration.
     *
     * @param error the exception that was reported
     * @return true if the event was handled
     */
    boolean handleError(Exception error);
}
