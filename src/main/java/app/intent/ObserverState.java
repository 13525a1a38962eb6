/*
 * Pairs a mutable revision number with a success/failure Listener. Equality looks only at
 * revision, so states with different listeners but the same revision are equal.
 */
package app.intent;

public final class ObserverState {
    public int revision;
    public Listener listener;

    @Override
    public final boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof ObserverState
                && ((ObserverState) obj).revision == revision) {
                return true;
            }
        }
        return false;
    }

    public interface Listener {
        void onSuccess();

        void onFailure();
    }
}
