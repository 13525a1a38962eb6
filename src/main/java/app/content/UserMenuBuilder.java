/*
 * Combines the latest user menu response, menu state and badge configuration into one
 * MenuItemViewModel for the toolbar's user menu entry. invoke copies the three values onto a fresh
 * instance. invokeSuspend then chooses an icon drawable from the current toolbar theme, takes the
 * title and icon URL from the response, and pairs these with the badge settings. It also adds a
 * show action built from the menu state, the initializer's user menu presenter and the response.
 */
package app.content;

import api.sequencer.MenuState;
import api.sequencer.ToolbarConfig;
import api.sequencer.UserMenuApiResponse;
import app.bottomnav.BadgeConfiguration;
import colors.ColorUtils;
import app.resources.DrawableResources;
import app.toolbar.MenuItemViewModel;
import app.usermenu.UserMenuComponent;
import app.usermenu.UserMenuShowAction;
import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "welbemex.kurogo.content.Modo4ContentInitializer$initialize$3", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class UserMenuBuilder extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public BadgeConfiguration badgeConfiguration;
    public MenuState menuState;
    public UserMenuApiResponse userMenuApiResponse;
    public final ContentInitializer contentInitializer;

    public UserMenuBuilder(ContentInitializer contentInitializer, Continuation<? super UserMenuBuilder> continuation) {
        super(4, (Continuation) continuation);
        this.contentInitializer = contentInitializer;
    }

    @Override
    public final Object invoke(Object userMenuApiResponse, Object menuState, Object badgeConfiguration, Object continuation) {
        UserMenuBuilder userMenuBuilder = new UserMenuBuilder(this.contentInitializer, (Continuation) continuation);
        userMenuBuilder.userMenuApiResponse = (UserMenuApiResponse) userMenuApiResponse;
        userMenuBuilder.menuState = (MenuState) menuState;
        userMenuBuilder.badgeConfiguration = (BadgeConfiguration) badgeConfiguration;
        return userMenuBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i;
        String title;
        ResultKt.throwOnFailure(obj);
        UserMenuApiResponse userMenuApiResponse = this.userMenuApiResponse;
        MenuState menuState = this.menuState;
        BadgeConfiguration badgeConfiguration = this.badgeConfiguration;
        // The config is read once per invocation and may be null, in which case the default
        // drawable is chosen below.
        ToolbarConfig toolbarConfig = (ToolbarConfig) this.contentInitializer.apiSequencer.configHolder.configFlow.getValue();
        UserMenuComponent userMenuPresenter = this.contentInitializer.userMenuPresenter;
        // These checks throw if the response, presenter or badge configuration is null; menuState
        // is not checked and may pass through as null.
        Intrinsics.checkNotNullParameter(userMenuApiResponse, "userMenuApiResponse");
        Intrinsics.checkNotNullParameter(userMenuPresenter, "userMenuPresenter");
        Intrinsics.checkNotNullParameter(badgeConfiguration, "badgeConfiguration");
        // A dark navbar background selects the dark variant of the user icon. A missing config or
        // a light background selects the default icon.
        if (toolbarConfig != null && ColorUtils.isDark(toolbarConfig.theme.navbarColors.background)) {
            i = DrawableResources.menu_user_dark;
        } else {
            i = DrawableResources.menu_user;
        }
        int i2 = i;
        // openLabel takes precedence whenever it is non-null, so an empty openLabel still wins
        // over title; only a null openLabel falls back to title.
        if (userMenuApiResponse.openLabel != null) {
            title = userMenuApiResponse.openLabel;
        } else {
            title = userMenuApiResponse.title;
        }
        String iconUrl = userMenuApiResponse.iconUrl;
        String str = null;
        // The icon URL is parsed into a route and only the route's URL is kept. When parsing
        // yields null, the icon carries the drawable and a null URL.
        KurogoRoute parse = KurogoRouteParser.parse(iconUrl);
        if (parse != null) {
            str = parse.getUrl();
        }
        // Each invocation builds a new item, and its show action captures this invocation's menu
        // state and response.
        return new MenuItemViewModel(title, new MenuItemViewModel.Icon(i2, str), badgeConfiguration, new UserMenuShowAction(menuState, userMenuPresenter, userMenuApiResponse));
    }
}
