/*
 * Value naming the tab index to reset. TabSelectionForwarder posts one when an already selected
 * tab is tapped again, and two are equal when their indexes match.
 */
package app.bottomnav;

public final class ResetTab {
    public final int tabIndex;

    public ResetTab(int i) {
        this.tabIndex = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResetTab)) {
            return false;
        }
        if (this.tabIndex != ((ResetTab) obj).tabIndex) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.tabIndex);
    }

    @Override
    public final String toString() {
        return "ResetTab(tabIndex=" + this.tabIndex + ")";
    }
}
