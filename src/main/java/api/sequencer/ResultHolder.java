/*
 * Immutable base holding two values; subclasses pass their two values to this constructor and add
 * fields of their own.
 */
package api.sequencer;

/**
 * Holds two related values, read as primary and secondary. The navigation menu
 * (NavigationMenuApiResponse) is one: its search input and its footer.
 */
public class ResultHolder<A, B> {
    public final A primary;
    public final B secondary;

    public ResultHolder(A primary, B secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public String toString() {
        return "ResultHolder(primary=" + primary + ", secondary=" + secondary + ")";
    }
}
