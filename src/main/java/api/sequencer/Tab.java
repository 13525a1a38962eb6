/*
 * Value type for one tab of the hello reply. getName, getUrl and getIcon return id, rootUrl and
 * iconType under the names that readers of TabConfigurationResponse's modules use.
 */
package api.sequencer;

import java.util.Objects;

/** One tab of the hello reply's tabInfo; any field may be null. */
public final class Tab {
    public final String id;
    public final String title;
    public final String rootUrl;
    public final String iconType;
    public final String navbarImage;

    public Tab(String id, String title, String rootUrl, String iconType, String navbarImage) {
        this.id = id;
        this.title = title;
        this.rootUrl = rootUrl;
        this.iconType = iconType;
        this.navbarImage = navbarImage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Tab)) return false;
        Tab other = (Tab) obj;
        // All five fields are compared, including title and navbarImage, which have no alias
        // getters.
        return Objects.equals(id, other.id) && Objects.equals(title, other.title) && Objects.equals(rootUrl, other.rootUrl)
                && Objects.equals(iconType, other.iconType) && Objects.equals(navbarImage, other.navbarImage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, rootUrl, iconType, navbarImage);
    }

    @Override
    public String toString() {
        return "Tab(id=" + id + ", title=" + title + ", rootUrl=" + rootUrl + ", iconType=" + iconType + ", navbarImage=" + navbarImage + ")";
    }

    /** The tab's name: its id. */
    public String getName() {
        // Returns the id as is, so a tab without an id has a null name.
        return id;
    }

    /** The tab's url: its root URL. */
    public String getUrl() {
        // Returns the root URL as is, so a tab without one has a null url.
        return rootUrl;
    }

    /** The tab's icon: its icon type. */
    public String getIcon() {
        return iconType;
    }
}
