package api.sequencer;

/** A tab configuration without tabs: the site shows one content, its home page. */
public abstract class SingleContentResponse extends TabConfiguration {
}
