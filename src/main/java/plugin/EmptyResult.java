/*
 * The single no-content plugin result; the private constructor keeps INSTANCE the only one, so it
 * can be compared by identity.
 */
package plugin;

/**
 * A plugin result with no content to open.
 */
public final class EmptyResult extends PluginResult {
    public static final EmptyResult INSTANCE = new EmptyResult();

    private EmptyResult() {
    }

    @Override
    public final String toString() {
        return "EmptyResult";
    }
}
