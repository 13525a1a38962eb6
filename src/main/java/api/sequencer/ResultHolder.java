package api.sequencer;

/** Holds two related values, read as primary and secondary. */
public final class ResultHolder<A, B> {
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
