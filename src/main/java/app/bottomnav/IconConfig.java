/*
 * Value holding the drawable resource ids for a navigation icon in its default and active state,
 * compared and hashed by both.
 */
package app.bottomnav;

public final class IconConfig {
    public final int activeIconRes;
    public final int defaultIconRes;

    /**
     * Argument order is default, then active; entries whose icon does not change pass the same id
     * twice.
     */
    public IconConfig(int i, int i2) {
        this.defaultIconRes = i;
        this.activeIconRes = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IconConfig)) {
            return false;
        }
        IconConfig iconConfig = (IconConfig) obj;
        if (this.defaultIconRes != iconConfig.defaultIconRes) {
            return false;
        }
        if (this.activeIconRes != iconConfig.activeIconRes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31 times the default id's hash plus the active id's hash.
        return Integer.hashCode(this.activeIconRes) + (Integer.hashCode(this.defaultIconRes) * 31);
    }

    @Override
    public final String toString() {
        int i = this.defaultIconRes;
        int i2 = this.activeIconRes;
        return "IconConfig(default=" + i + ", active=" + i2 + ")";
    }
}
