package app.content

import renvitro.KurogoRoute

/** One content tab from the hello response: its module id, title, route and icon name. */
data class ContentTabConfiguration(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val route: KurogoRoute,
    @JvmField val icon: String,
)
