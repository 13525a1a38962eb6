/*
 * Applies the latest badge colors and per-tab badge list to the bottom navigation menu. Each run
 * walks the menu items by index and takes the badge configuration at the same position, treating a
 * missing one as hidden. Hidden entries switch off any existing badge. Visible entries get a badge
 * created if needed, plus a number and, when given, the colors. create makes a fresh instance
 * holding the Pair in L$0, and invoke runs it at once without suspending.
 */
package app.bottomnav;

import android.content.res.ColorStateList;
import android.view.Menu;
import android.view.MenuItem;
import theme.BadgeColors;
import app.databinding.BottomNavigationBinding;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeState;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.shape.MaterialShapeDrawable;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "welbemex.kurogo.bottomnavigation.BottomNavigationViewModelBinder$bind$8", f = "BottomNavigationViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class MenuItemUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the Pair of badge colors and badge list set by create; invokeSuspend reads it.
    public /* synthetic */ Object L$0;
    public final /* synthetic */ BottomNavigationBinding $binding;

    public MenuItemUpdater(BottomNavigationBinding bottomNavigationBinding, Continuation<? super MenuItemUpdater> continuation) {
        super(2, (Continuation) continuation);
        this.$binding = bottomNavigationBinding;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MenuItemUpdater menuItemUpdater = new MenuItemUpdater(this.$binding, (Continuation) continuation);
        menuItemUpdater.L$0 = obj;
        return (Continuation<Unit>) (Continuation) menuItemUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if this coroutine is resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        Pair pair = (Pair) this.L$0;
        BadgeColors badgeColors = (BadgeColors) pair.component1();
        List list = (List) pair.component2();
        BottomNavigationView root = this.$binding.getRoot();
        // Null colors leave a badge's current background and text colors unchanged.
        Integer ellipsis = badgeColors != null ? Integer.valueOf(badgeColors.badgeBackground) : null;
        Integer num = badgeColors != null ? Integer.valueOf(badgeColors.badgeText) : null;
        // A null or empty list changes nothing, so badges already shown stay visible.
        if (list != null) {
            List list2 = list;
            if (!list2.isEmpty()) {
                Menu menu = root.getMenu();
                Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
                // Last valid index; an empty menu gives -1 and skips the loop.
                int size = menu.size() - 1;
                if (size >= 0) {
                    int i = 0;
                    while (true) {
                        MenuItem item = menu.getItem(i);
                        // A list shorter than the menu hides the rest: with 5 items and 3 entries,
                        // items 3 and 4 get HiddenBadge. Entries past the menu's end are ignored.
                        BadgeConfiguration hiddenBadge = (BadgeConfiguration) CollectionsKt.getOrNull(list2, i);
                        if (hiddenBadge == null) {
                            hiddenBadge = BadgeConfiguration.HiddenBadge.INSTANCE;
                        }
                        if (Intrinsics.areEqual(hiddenBadge, BadgeConfiguration.HiddenBadge.INSTANCE)) {
                            int itemId = item.getItemId();
                            BadgeDrawable badgeDrawable = root.getBadge(itemId);
                            // getBadge gives null when no badge exists yet for this item; then
                            // there is nothing to hide.
                            if (badgeDrawable != null) {
                                badgeDrawable.setVisible(false);
                            }
                        } else if (hiddenBadge instanceof BadgeConfiguration.VisibleBadge) {
                            int itemId2 = item.getItemId();
                            // An item id of -1 is rejected before any badge is created.
                            if (itemId2 == -1) {
                                throw new IllegalArgumentException(itemId2 + " is not a valid view id");
                            }
                            BadgeDrawable badgeDrawable2 = root.getOrCreateBadge(itemId2);
                            int i2 = ((BadgeConfiguration.VisibleBadge) hiddenBadge).count;
                            // Negative counts are clamped to zero: a count of -3 shows 0.
                            int max = Math.max(0, i2);
                            badgeDrawable2.setNumber(max);
                            badgeDrawable2.setVisible(true);
                            if (ellipsis != null) {
                                int selectedItemId = ellipsis.intValue();
                                badgeDrawable2.setBackgroundColor(selectedItemId);
                            }
                            if (num != null) {
                                int selectedItemId2 = num.intValue();
                                badgeDrawable2.setBadgeTextColor(selectedItemId2);
                            }
                        } else {
                            // Any BadgeConfiguration that is neither hidden nor visible throws
                            // here.
                            throw new NoWhenBranchMatchedException();
                        }
                        // The loop includes size itself, so every item from 0 to the last index is
                        // visited once.
                        if (i == size) {
                            break;
                        }
                        i++;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance holding the Pair and runs its body straight away.
        return ((MenuItemUpdater) (Object) create((Pair) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
