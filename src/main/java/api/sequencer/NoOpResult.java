/*
 * Shared instance of a SingleContentResponse subclass that adds no members.
 */
package api.sequencer;

public final class NoOpResult extends SingleContentResponse {

    public static final NoOpResult INSTANCE = new NoOpResult();
}
