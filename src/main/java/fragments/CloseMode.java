/*
 * Gives the close reasons as singleton subclasses, compared by identity; their toString names are
 * what DialogCloser writes to the log.
 */
package fragments;

/**
 * Why a dialog fragment is being closed.
 */
public abstract class CloseMode {

    /** The user pressed one of the dialog's buttons. */
    public static final class UserAction extends CloseMode {
        public static final UserAction INSTANCE = new UserAction();

        @Override
        public String toString() {
            return "UserAction";
        }
    }

    /** The app-lock overlay is taken down. */
    public static final class ObscureScreen extends CloseMode {
        public static final ObscureScreen INSTANCE = new ObscureScreen();

        @Override
        public String toString() {
            return "ObscureScreen";
        }
    }
}
