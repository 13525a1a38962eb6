package api.sequencer;

import java.util.List;

/** A tab configuration that lists the site's tabs (its modules); TabList is the hello reply's. */
public abstract class TabConfigurationResponse extends TabConfiguration {
    /** The tabs, each with its name (id), title, url and icon. */
    public abstract List<Tab> getModules();
}
