/*
 * Immutable pairing of a content tab's configuration with the flow of badge configurations shown
 * on it, with equals, hashCode and toString over both fields.
 */
package app.bottomnav;

import app.content.ContentTabConfiguration;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class BottomTabConfiguration {
    public final Flow<BadgeConfiguration> badgeConfiguration;
    public final ContentTabConfiguration contentTabConfiguration;

    public BottomTabConfiguration(ContentTabConfiguration contentTabConfiguration2, Flow<? extends BadgeConfiguration> flow) {
        this.contentTabConfiguration = contentTabConfiguration2;
        // The cast only narrows the declared type from a wildcard; nothing is checked at runtime.
        this.badgeConfiguration = (Flow<BadgeConfiguration>) flow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BottomTabConfiguration)) {
            return false;
        }
        BottomTabConfiguration bottomTabConfiguration = (BottomTabConfiguration) obj;
        if (!Intrinsics.areEqual((Object) this.contentTabConfiguration, (Object) bottomTabConfiguration.contentTabConfiguration)) {
            return false;
        }
        // The flow is compared through its own equals, so unless that flow type overrides it, only
        // the same flow instance matches.
        if (!Intrinsics.areEqual((Object) this.badgeConfiguration, (Object) bottomTabConfiguration.badgeConfiguration)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, giving 31 times the content hash plus the badge
        // hash, so equal values hash alike.
        return this.badgeConfiguration.hashCode() + (this.contentTabConfiguration.hashCode() * 31);
    }

    @Override
    public final String toString() {
        ContentTabConfiguration contentTabConfiguration2 = this.contentTabConfiguration;
        Flow<BadgeConfiguration> flow = this.badgeConfiguration;
        return "BottomTabConfiguration(contentTabConfiguration=" + contentTabConfiguration2 + ", badgeConfiguration=" + flow + ")";
    }
}
