/*
 * Pushes each value of the view model's selectedTab onto the bottom navigation view, as the
 * coroutine body the binder starts for that stream. create makes a fresh instance holding the
 * value in L$0, and invoke runs it at once without suspending.
 */
package app.bottomnav;

import app.databinding.BottomNavigationBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "welbemex.kurogo.bottomnavigation.BottomNavigationViewModelBinder$bind$6", f = "BottomNavigationViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class SelectedTabCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;
    public final /* synthetic */ BottomNavigationBinding $binding;

    public SelectedTabCollector(BottomNavigationBinding bottomNavigationBinding, Continuation<? super SelectedTabCollector> continuation) {
        super(2, (Continuation) continuation);
        this.$binding = bottomNavigationBinding;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SelectedTabCollector selectedTabCollector = new SelectedTabCollector(this.$binding, (Continuation) continuation);
        selectedTabCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) selectedTabCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Integer num = (Integer) this.L$0;
        BottomNavigationView root = this.$binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The value is used as a menu item id. Null is skipped, and so is the id already selected.
        // For example, with item 7 selected, an emitted 7 does nothing, while 9 calls
        // setSelectedItemId(9) and runs the view's usual selection path.
        if (num != null && num.intValue() != root.getSelectedItemId()) {
            root.setSelectedItemId(num.intValue());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectedTabCollector) (Object) create((Integer) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
