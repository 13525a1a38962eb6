/*
 * Turns every theme config the upstream flow emits into a menu Theme. The class delegates Flow to
 * a map over its input, so each new config, or null, yields a freshly built Theme. menuTheme
 * builds it from a navmenu style plus colours that it reads from the resource provider on every
 * call.
 */
package app.di

import android.content.res.Resources
import android.util.TypedValue
import app.resources.ColorResources
import app.resources.ResourceProvider
import app.theme.ShapeStyle
import app.theme.Spacing
import app.theme.Theme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import theme.NavmenuStyle
import theme.ThemeConfig

/**
 * The navigation menu's look (search box, section headers, links, footer), following the site
 * config's theme: the navmenu sizes of [themes] (the defaults for a site without a theme) in the
 * app's navmenu colours.
 */
class NavigationMenuFlow(themes: Flow<ThemeConfig?>, resources: ResourceProvider) :
    Flow<Theme> by themes.map({ config -> menuTheme(config?.navmenuStyle ?: NavmenuStyle.Factory.defaults(resources), resources) })

/**
 * Sizes come from the style and colours never do. The link colour serves as foreground, text and
 * accent, and the secondary colour as hint and link.
 */
private fun menuTheme(style: NavmenuStyle, resources: ResourceProvider): Theme {
    val background = resources.getColor(ColorResources.defaultNavmenuBackgroundColor)
    val link = resources.getColor(ColorResources.defaultNavmenuLinkColor)
    val secondary = resources.getColor(ColorResources.defaultNavmenuSecondaryTextColor)
    // System display metrics convert the sp sizes: a titleSize of 18 at a scaled density of 3
    // gives 54 pixels.
    val metrics = Resources.getSystem().displayMetrics
    // One shape serves both the rows with an icon and those without.
    val shape = ShapeStyle(background, 0f, style.margin, 0)
    return Theme(
        backgroundColor = background,
        foregroundColor = link,
        textColor = link,
        hintColor = secondary,
        linkColor = secondary,
        accentColor = link,
        pressedAccentColor = resources.getColor(ColorResources.defaultNavmenuLinkSelectedColor),
        titleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.titleSize.toFloat(), metrics),
        subtitleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.subtitleSize.toFloat(), metrics),
        spacing = Spacing(style.spacing, style.itemPadding.left, style.itemPadding.right, style.itemPadding.bottom),
        shapeWithIcon = shape,
        shapeWithoutIcon = shape,
    )
}
