/*
 * Applies a toolbar configuration to the toolbar. It picks the navigation icon and its content
 * description from the kind of navigation action, rebuilds the menu from the item view models,
 * loads remote icons with Picasso and attaches or detaches count badges. It then tints the
 * navigation and overflow icons from the theme's title color. As with the other binders, invoke
 * wraps each configuration in a fresh instance via create and runs invokeSuspend straight through;
 * tags on the toolbar keep the Picasso target and badge reachable between runs.
 */
package app.toolbar;

import androidx.core.view.MenuItemCompat;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.databinding.adapters.ListenerUtil;

import app.resources.DrawableResources;
import app.resources.IdResources;
import app.resources.PluralsResources;
import app.resources.StringResources;

import app.bottomnav.BadgeConfiguration;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import colors.ColorUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;

import app.theme.TopNavigationBarTheme;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.databinding.ToolbarBinding;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;

import androidx.appcompat.widget.Toolbar;

@DebugMetadata(c = "welbemex.kurogo.toolbar.ToolbarViewModelBinder$bind$6", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarMenuBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final ToolbarBinding binding;

    public ToolbarMenuBinder(ToolbarBinding $this_bind, Continuation<? super ToolbarMenuBinder> completion) {
        super(2, (Continuation) completion);
        this.binding = $this_bind;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ToolbarMenuBinder cont = new ToolbarMenuBinder(binding, (Continuation) completion);
        cont.state = value;
        return (Continuation<Unit>) (Continuation) cont;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Integer num = null;
        ResultKt.throwOnFailure($result);
        ToolbarViewModelBinder.ToolbarConfiguration state = (ToolbarViewModelBinder.ToolbarConfiguration) this.state;
        ActionSource action = state.navigationAction;
        List menuItems = state.menuItemViewModels;
        TopNavigationBarTheme tint = state.topNavigationBarTheme;
        boolean showNavIcon = state.showNavigationButton;
        ToolbarBinding toolbarBinding = binding;
        Toolbar navToolbar = toolbarBinding.toolbar;
        // navToolbar and pageToolbar refer to the same view, binding.toolbar.
        Toolbar pageToolbar = toolbarBinding.toolbar;
        boolean isBackAction = action instanceof TitleActionSource;
        Integer navIconResId;
        // Title and menu actions get the back arrow, navigation actions get close, and view
        // actions get the menu icon; the unit action or null gets no icon, and any other subtype
        // throws.
        if (isBackAction) {
            navIconResId = Integer.valueOf(DrawableResources.ic_action_back);
        } else if (action instanceof NavigationActionSource) {
            navIconResId = Integer.valueOf(DrawableResources.close_white_24dp);
        } else if (action instanceof ViewActionSource) {
            navIconResId = Integer.valueOf(DrawableResources.menu);
        } else if (action instanceof MenuActionSource) {
            navIconResId = Integer.valueOf(DrawableResources.ic_action_back);
        } else if (Intrinsics.areEqual(action, UnitActionSource.instance) || action == null) {
            navIconResId = null;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Hiding the navigation button overrides the icon choice, but the content description
        // below is still set from the action.
        if (!showNavIcon) {
            navIconResId = null;
        }
        if (navIconResId == null) {
            navToolbar.setNavigationIcon(null);
        } else {
            navToolbar.setNavigationIcon(navIconResId.intValue());
        }
        // Resource id 0, used for the unit or null action, makes the appcompat Toolbar clear the
        // description.
        pageToolbar.setNavigationContentDescription(isBackAction ? StringResources.browser_back : action instanceof NavigationActionSource ? StringResources.close : action instanceof ViewActionSource ? StringResources.open_drawer : action instanceof MenuActionSource ? StringResources.close_drawer : 0);
        // True when the theme's title color is dark; with no theme it stays false.
        boolean useLightFilter = tint != null && ColorUtils.isDark(tint.titleTextColor);
        Intrinsics.checkNotNullParameter(menuItems, "menuItemViewModels");
        // The menu is cleared and rebuilt on every configuration, so items from an earlier run do
        // not linger.
        pageToolbar.getMenu().clear();
        Iterator it = menuItems.iterator();
        while (it.hasNext()) {
            MenuItemViewModel item = (MenuItemViewModel) it.next();
            MenuItem menuItem = pageToolbar.getMenu().add(item.title);
            // Clicking runs the item's command and returns true, marking the click as handled.
            Function1 clickAction = clicked -> { item.command.invoke(); return true; };
            menuItem.setOnMenuItemClickListener(new MenuItemClickHandler(clickAction));
            // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, which keeps each item in the bar rather than in
            // the overflow.
            menuItem.setShowAsAction(2);
            MenuItemViewModel.Icon icon = item.icon;
            String url = icon.imageUrl;
            BadgeConfiguration badge = item.badge;
            int fallbackIcon = icon.placeholderRes;
            if (url != null) {
                // The size is twice the intrinsic height of the menu_user_legacy drawable and is
                // used for both width and height; a drawable with no intrinsic height reports -1,
                // which gives -2 and trips the first exception below.
                int fixedSize =
                        pageToolbar.getResources().getDrawable(DrawableResources.menu_user_legacy).getIntrinsicHeight() * 2;
                ToolbarMenuIconTarget target = new ToolbarMenuIconTarget(pageToolbar, menuItem, useLightFilter);
                // Stored as a tag on the toolbar so the target stays reachable while the load
                // runs; one tag id serves every item, so each new target replaces the previous
                // one.
                ListenerUtil.trackListener(pageToolbar, target, IdResources.toolbar_user_menu_picasso_target);
                RequestCreator imageRequest = Picasso.get().load(url);
                if (fixedSize < 0) {
                    throw new IllegalArgumentException("Width must be positive number or 0.");
                }
                if (fixedSize < 0) {
                    throw new IllegalArgumentException("Height must be positive number or 0.");
                }
                if (fixedSize == 0 && fixedSize == 0) {
                    throw new IllegalArgumentException("At least one dimension has to be positive number.");
                }
                imageRequest.resize(fixedSize, fixedSize);
                // The placeholder resource must be non-zero, or the request throws before it
                // starts.
                if (fallbackIcon == 0) {
                    throw new IllegalArgumentException("Placeholder image resource invalid.");
                }
                imageRequest.placeholder(fallbackIcon);
                imageRequest.into(target);
            } else {
                // Without an image URL, the placeholder resource is used directly as the icon.
                Intrinsics.checkNotNull(menuItem.setIcon(fallbackIcon));
            }
            int itemId = menuItem.getItemId();
            BadgeConfiguration.VisibleBadge visibleBadge;
            // Any badge that is not a VisibleBadge, including null, counts as no badge.
            if (badge instanceof BadgeConfiguration.VisibleBadge) {
                visibleBadge = (BadgeConfiguration.VisibleBadge) badge;
            } else {
                visibleBadge = null;
            }
            if (visibleBadge != null) {
                int badgeCount = visibleBadge.count;
                Context context = pageToolbar.getContext();
                BadgeDrawable badge2 = BadgeDrawable.create(context);
                int descriptionRes = PluralsResources.unread_messages_count_content_description;
                badge2.setContentDescriptionQuantityStringsResource(descriptionRes);
                // Negative counts are clamped to 0, so -3 shows 0.
                int maxBadgeNumber = Math.max(0, badgeCount);
                badge2.setNumber(maxBadgeNumber);
                // Tagging the drawable lets a later run find it under the same id and detach it.
                ListenerUtil.trackListener(pageToolbar, badge2, IdResources.user_menu_badge_drawable);
                // Attaching is posted to the toolbar's queue so it runs after the current binding
                // pass, with itemId captured now.
                pageToolbar.post(() -> BadgeUtils.attachBadgeDrawable(badge2, pageToolbar, itemId));
            } else {
                // With no visible badge, the drawable last stored on this toolbar, if any, is
                // detached from this item.
                BadgeDrawable $this$badgeDrawable$iv = (BadgeDrawable) ListenerUtil.getListener(pageToolbar, IdResources.user_menu_badge_drawable);
                if ($this$badgeDrawable$iv != null) {
                    BadgeUtils.detachBadgeDrawable($this$badgeDrawable$iv, pageToolbar, itemId);
                }
            }
            MenuItemCompat.setTooltipText(menuItem, item.title);
        }
        Boolean showNav = showNavIcon;
        if (tint != null) {
            num = new Integer(tint.titleTextColor);
        }
        // The navigation icon takes the title color only when it is shown and a theme exists;
        // otherwise it keeps its own colors.
        if (showNav.equals(Boolean.TRUE) && num != null) {
            int tintColor = num.intValue();
            Drawable navigationIcon = navToolbar.getNavigationIcon();
            if (navigationIcon != null) {
                navigationIcon.setTint(tintColor);
            }
        }
        Boolean useLightFilter2 = Boolean.valueOf(tint != null && ColorUtils.isDark(tint.titleTextColor));
        // -16777216 is Color.BLACK and -1 is Color.WHITE, so a dark title color gives a black
        // overflow filter and anything else, including no theme, gives white.
        int filterColor2 = useLightFilter2.equals(Boolean.TRUE) ? -16777216 : -1;
        Drawable overflowIcon = pageToolbar.getOverflowIcon();
        if (overflowIcon != null) {
            ToolbarColorFilters.applyColorFilter(overflowIcon, filterColor2);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToolbarMenuBinder) (Object) create((ToolbarViewModelBinder.ToolbarConfiguration) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
