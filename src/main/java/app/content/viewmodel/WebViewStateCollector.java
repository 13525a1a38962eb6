/*
 * Coroutine block that reacts to each web view load state. It turns scrolling on only when no
 * updates are pending and records the pending count on the view model. invoke builds a copy
 * through create holding the state and runs invokeSuspend at once.
 */
package app.content.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import app.webview.WebViewLoadState;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.WebViewViewModelBinder$bind$10", f = "WebViewViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class WebViewStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WebViewViewModel webViewModel;
    // Latest load state; it is cast to WebViewLoadState when read, so a value of another type
    // fails there.
    public Object state;

    public WebViewStateCollector(WebViewViewModel webViewModel, Continuation<? super WebViewStateCollector> completion) {
        super(2, (Continuation) completion);
        this.webViewModel = webViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object state, Continuation<?> completion) {
        WebViewStateCollector stateCollector = new WebViewStateCollector(webViewModel, (Continuation) completion);
        stateCollector.state = state;
        return (Continuation<Unit>) (Continuation) stateCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        int updatesPending = ((WebViewLoadState) this.state).pendingCount;
        // Scrolling is turned on only at exactly zero. For example, a count of 2 turns it off and
        // stores 2, and a later 0 turns it back on.
        webViewModel.scrollController.webViewModel.getScrollEnabledLiveData().setValue(updatesPending == 0);
        this.webViewModel.pendingUpdateCount = updatesPending;
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        return ((WebViewStateCollector) (Object) create((WebViewLoadState) state, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
