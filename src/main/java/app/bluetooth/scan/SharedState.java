package app.bluetooth.scan;

/**
 * One process-wide mutable long, reached through INSTANCE and starting at zero.
 */
public final class SharedState {

    public long value;

    public static final SharedState INSTANCE = new SharedState();

    public SharedState() {
        this.value = 0;
    }
}
