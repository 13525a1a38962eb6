package api.sequencer;

/**
 * Tab setup of the hello reply: a TabList when the reply has a tabs array, else NoOpResult.
 */
public abstract class TabConfiguration {
}
