package app.bottomnav

/** Badge state of a tab or menu item: hidden, or visible with a count. */
sealed class BadgeConfiguration {
    /** No badge is shown. */
    data object HiddenBadge : BadgeConfiguration()

    /** A badge showing [count]. */
    data class VisibleBadge(@JvmField val count: Int) : BadgeConfiguration()
}
