/*
 * Fixed lookup from icon name to IconConfig, built once when the class is initialised. It holds 34
 * entries. Nine of them (office, desk, dining, indoorMap, menu, qr, search, checklist and
 * ellipsis) use the same drawable for default and active, so selecting their tab does not change
 * the icon. Names are matched exactly, including case, as in indoorMap and myCircle. The key
 * connect maps to the community drawables.
 */
package app.bottomnav;

import app.resources.DrawableResources;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class NavIconConfigs {
    /**
     * Declared as Object, so callers cast it to a Map before looking up a name; a name not in the
     * map gives null from get.
     */
    public static final Object IconConfigs;

    static {
        Map mapOf;
        // Kotlin's mapOf keeps insertion order, so iteration follows the order written here. No
        // key repeats, so no entry overrides another. Adding an icon means adding a new Pair here,
        // with its default id first and its active id second.
        mapOf = MapsKt.mapOf(new Pair("orientation", new IconConfig(DrawableResources.nav_icon_orientation, DrawableResources.nav_icon_orientation_selected)), new Pair("id", new IconConfig(DrawableResources.nav_icon_id, DrawableResources.nav_icon_id_selected)), new Pair("onboarding", new IconConfig(DrawableResources.nav_icon_onboarding, DrawableResources.nav_icon_onboarding_selected)), new Pair("office", new IconConfig(DrawableResources.nav_icon_office, DrawableResources.nav_icon_office)), new Pair("calendar", new IconConfig(DrawableResources.nav_icon_calendar, DrawableResources.nav_icon_calendar_selected)), new Pair("chair", new IconConfig(DrawableResources.nav_icon_chair, DrawableResources.nav_icon_chair_selected)), new Pair("discussions", new IconConfig(DrawableResources.nav_icon_discussions, DrawableResources.nav_icon_discussions_selected)), new Pair("connect", new IconConfig(DrawableResources.nav_icon_community, DrawableResources.nav_icon_community_selected)), new Pair("desk", new IconConfig(DrawableResources.nav_icon_desk, DrawableResources.nav_icon_desk)), new Pair("dining", new IconConfig(DrawableResources.nav_icon_dining, DrawableResources.nav_icon_dining)), new Pair("door", new IconConfig(DrawableResources.nav_icon_door, DrawableResources.nav_icon_door_selected)), new Pair("emergency", new IconConfig(DrawableResources.nav_icon_emergency, DrawableResources.nav_icon_emergency_selected)), new Pair("favorites", new IconConfig(DrawableResources.nav_icon_favorites, DrawableResources.nav_icon_favorites_selected)), new Pair("health", new IconConfig(DrawableResources.nav_icon_health, DrawableResources.nav_icon_health_selected)), new Pair("home", new IconConfig(DrawableResources.nav_icon_home, DrawableResources.nav_icon_home_selected)), new Pair("indoorMap", new IconConfig(DrawableResources.nav_icon_indoormap, DrawableResources.nav_icon_indoormap)), new Pair("location", new IconConfig(DrawableResources.nav_icon_location, DrawableResources.nav_icon_location_selected)), new Pair("outdoorMap", new IconConfig(DrawableResources.nav_icon_outdoormap, DrawableResources.nav_icon_outdoormap_selected)), new Pair("menu", new IconConfig(DrawableResources.nav_icon_menu, DrawableResources.nav_icon_menu)), new Pair("messages", new IconConfig(DrawableResources.nav_icon_messages, DrawableResources.nav_icon_messages_selected)), new Pair("myCircle", new IconConfig(DrawableResources.nav_icon_mycircle, DrawableResources.nav_icon_mycircle_selected)), new Pair("qr", new IconConfig(DrawableResources.nav_icon_qr, DrawableResources.nav_icon_qr)), new Pair("search", new IconConfig(DrawableResources.nav_icon_search, DrawableResources.nav_icon_search)), new Pair("transit", new IconConfig(DrawableResources.nav_icon_transit, DrawableResources.nav_icon_transit_selected)), new Pair("athletics", new IconConfig(DrawableResources.nav_icon_athletics, DrawableResources.nav_icon_athletics_selected)), new Pair("book", new IconConfig(DrawableResources.nav_icon_book, DrawableResources.nav_icon_book_selected)), new Pair("checklist", new IconConfig(DrawableResources.nav_icon_checklist, DrawableResources.nav_icon_checklist)), new Pair("ellipsis", new IconConfig(DrawableResources.nav_icon_ellipsis, DrawableResources.nav_icon_ellipsis)), new Pair("fitness", new IconConfig(DrawableResources.nav_icon_fitness, DrawableResources.nav_icon_fitness_selected)), new Pair("helpdesk", new IconConfig(DrawableResources.nav_icon_helpdesk, DrawableResources.nav_icon_helpdesk_selected)), new Pair("notifications", new IconConfig(DrawableResources.nav_icon_notifications, DrawableResources.nav_icon_notifications_selected)), new Pair("services", new IconConfig(DrawableResources.nav_icon_services, DrawableResources.nav_icon_services_selected)), new Pair("ai", new IconConfig(DrawableResources.nav_icon_ai, DrawableResources.nav_icon_ai_selected)), new Pair("chatbot", new IconConfig(DrawableResources.nav_icon_chatbot, DrawableResources.nav_icon_chatbot_selected)));
        IconConfigs = mapOf;
    }
}
