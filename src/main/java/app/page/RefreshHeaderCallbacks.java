/*
 * Holds a ContentCallback and a MapEntryCallback as an immutable pair with value equality.
 */
package app.page;

import app.di.ContentCallback;
import app.di.MapEntryCallback;

public final class RefreshHeaderCallbacks {
    public final ContentCallback showUpdatedContentMessage;
    public final MapEntryCallback updateContent;

    public RefreshHeaderCallbacks(ContentCallback showUpdatedContentMessage, MapEntryCallback updateContent) {
        this.showUpdatedContentMessage = showUpdatedContentMessage;
        this.updateContent = updateContent;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Equality delegates to each callback's own equals, called on this object's fields, so
        // both must be non-null.
        if (!(o instanceof RefreshHeaderCallbacks)
            || !showUpdatedContentMessage.equals(((RefreshHeaderCallbacks) o).showUpdatedContentMessage)
            || !updateContent.equals(((RefreshHeaderCallbacks) o).updateContent)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is h(showUpdatedContentMessage)*31 + h(updateContent), built from the same
        // two fields equals compares.
        int result = showUpdatedContentMessage.hashCode() * 31;
        return updateContent.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "RefreshHeaderCallbacks(showUpdatedContentMessage=" + showUpdatedContentMessage + ", updateContent=" + updateContent + ")";
    }
}
