/*
 * The hello reply's tab list, handed out as the modules of TabConfigurationResponse.
 */
package api.sequencer;

import java.util.List;
import java.util.Objects;

/** The tabs listed under tabInfo.tabs of the hello reply. */
public final class TabList extends TabConfigurationResponse {
    public final List<Tab> tabs;

    public TabList(List<Tab> tabs) {
        this.tabs = tabs;
    }

    @Override
    public List<Tab> getModules() {
        // Returns the stored list itself, so every caller sees the same list object.
        return tabs;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TabList && Objects.equals(tabs, ((TabList) obj).tabs));
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0; equals also matches two TabLists whose lists are both null.
        return tabs == null ? 0 : tabs.hashCode();
    }

    @Override
    public String toString() {
        return "TabList(tabs=" + tabs + ")";
    }
}
