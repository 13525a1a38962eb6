/*
 * Coroutine block that copies each emitted refreshing flag onto the web view's refresh layout.
 * invoke unboxes the Boolean, makes a fresh copy through create holding that flag, and runs
 * invokeSuspend on it straight away. Nothing suspends, so the layout is updated within the call.
 */
package app.content.viewmodel;

import app.databinding.WebViewBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import app.databinding.WebViewViewModelBinding;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.WebViewViewModelBinder$bind$2", f = "WebViewViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class WebViewRefreshCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Flag for this copy, set by create. The emitted Boolean must be non-null, or unboxing throws.
    public boolean refreshing;
    public final WebViewViewModelBinding binding;

    public WebViewRefreshCollector(WebViewViewModelBinding binding, Continuation<? super WebViewRefreshCollector> completion) {
        super(2, (Continuation) completion);
        this.binding = binding;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        WebViewRefreshCollector refreshCollector = new WebViewRefreshCollector(binding, (Continuation) completion);
        refreshCollector.refreshing = ((Boolean) value).booleanValue();
        return (Continuation<Unit>) (Continuation) refreshCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        boolean refreshing = this.refreshing;
        // true shows the refresh indicator and false hides it.
        binding.refreshLayout.setRefreshing(refreshing);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((WebViewRefreshCollector) (Object) create(((Boolean) value).booleanValue(), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
