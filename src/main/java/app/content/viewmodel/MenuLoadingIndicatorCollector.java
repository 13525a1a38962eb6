/*
 * Coroutine block that puts the menu's items into the adapter and toggles the loading indicator:
 * visible while the list is empty, gone once it holds anything. invoke clones the block through
 * create with the emitted list and runs invokeSuspend directly. Nothing in the body suspends, so
 * both updates happen within the call.
 */
package app.content.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.adapter.ItemAdapter;
import app.databinding.NavigationMenuBinding;

import java.util.List;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.NavigationMenuViewModelBinder$bind$2", f = "NavigationMenuViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class MenuLoadingIndicatorCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavigationMenuBinding binding;
    public final ItemAdapter adapter;
    // Emitted item list for this copy; create sets it and invokeSuspend reads it once.
    public Object value;

    public MenuLoadingIndicatorCollector(
            NavigationMenuBinding binding,
            ItemAdapter adapter,
            Continuation<? super MenuLoadingIndicatorCollector> completion
    ) {
        super(2, (Continuation) completion);
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        final MenuLoadingIndicatorCollector menuLoadingIndicatorCollector =
                new MenuLoadingIndicatorCollector(
                        this.binding,
                        this.adapter,
                        (Continuation) completion
                );
        menuLoadingIndicatorCollector.value = value;
        return (Continuation<Unit>) (Continuation) menuLoadingIndicatorCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The list is taken as non-null; a null emission would fail at isEmpty.
        List items = (List) this.value;
        final View indicator = binding.navigationMenuLoadingIndicator;
        Intrinsics.checkNotNullExpressionValue(
                indicator,
                "navigationMenuLoadingIndicator"
        );
        // 0 and 8 are View.VISIBLE and View.GONE. For example, an empty list shows the indicator
        // and a three-item list hides it.
        indicator.setVisibility((items.isEmpty() ? 0 : 8));
        // The adapter receives the list even when it is empty, so its rows always follow the
        // latest emission.
        this.adapter.submitList(items);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object items, Object completion) {
        return ((MenuLoadingIndicatorCollector) (Object) this.create((List) items, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
