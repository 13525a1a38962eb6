/*
 * Suspend lambda that builds a new WebView on the stored activity and hands it to the stored
 * action, for example pausing or resuming timers. create makes a new instance with the same
 * action, scope holder and activity, and invoke runs it at once. Building a WebView needs the main
 * thread, so whoever launches this must choose the main dispatcher.
 */
package app.activity;

import android.app.Activity;
import android.webkit.WebView;

import app.common.ActivityScopeHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
@DebugMetadata(c = "welbemex.kurogo.activity.ActivityWebViewPauseResume$createWebViewAndPerformAction$1", f = "ActivityWebViewPauseResume.kt", l = {}, m = "invokeSuspend")
public final class WebViewPauseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	// Callback applied to the new WebView. Its return value is ignored.
	public final Function1<WebView, Unit> action;
	public final ActivityScopeHolder activityScope;
	public final Activity activity;

	public WebViewPauseCoroutine(Function1<? super WebView, Unit> rowMapper, ActivityScopeHolder activityScopeHolder, Activity activity, Continuation<? super WebViewPauseCoroutine> continuation) {
		super(2, (Continuation) continuation);
		this.action = (Function1<WebView, Unit>) rowMapper;
		this.activityScope = activityScopeHolder;
		this.activity = activity;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		// The coroutine-scope argument is not stored; only the three captured values carry over to
		// the new instance.
		return (Continuation<Unit>) (Continuation) new WebViewPauseCoroutine(this.action, this.activityScope, this.activity, (Continuation) continuation);
	}

	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		return ((WebViewPauseCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		// getClass() throws NullPointerException if the scope holder is null, before any WebView
		// is built.
		this.activityScope.getClass();
		// WebView creation needs the thread it is used on; the launcher chooses Dispatchers.getMain() as the
		// dispatcher.
		this.action.invoke(new WebView(this.activity));
		return Unit.INSTANCE;
	}
}
