/*
 * Combine transform used by the binder that pairs the latest badge colors with the latest badge
 * list for MenuItemUpdater, without suspending.
 */
package app.bottomnav;

import theme.BadgeColors;
import java.util.List;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "welbemex.kurogo.bottomnavigation.BottomNavigationViewModelBinder$bind$7", f = "BottomNavigationViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class TabsAndBadgesCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public /* synthetic */ BadgeColors L$0;
    public /* synthetic */ List L$1;

    // The int is the lambda arity; the binder passes 3, for two values plus the continuation.
    public TabsAndBadgesCombiner(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call builds a new instance, so values from one emission never sit in another
        // emission's fields.
        TabsAndBadgesCombiner combiner = new TabsAndBadgesCombiner(3, (Continuation) obj3);
        combiner.L$0 = (BadgeColors) obj;
        combiner.L$1 = (List) obj2;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Either part may be null; MenuItemUpdater treats null colors as no color change and a
        // null list as no update.
        return new Pair(this.L$0, this.L$1);
    }
}
