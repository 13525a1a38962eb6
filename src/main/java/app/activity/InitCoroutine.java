/*
 * Suspend lambda that reacts to app-wide lifecycle events from ActivityLifecycleMonitor. When the
 * first activity enters the foreground it resumes WebView timers, and when the last one leaves it
 * pauses them. Each case launches a WebViewPauseCoroutine in GlobalScope on the main dispatcher
 * with the event's activity. Android's pauseTimers and resumeTimers act on every WebView in the
 * process, so a newly built WebView is enough to reach them. create copies the event into a new
 * instance, and invoke runs that instance's body at once.
 */
package app.activity;

import android.app.Activity;
import android.webkit.WebView;

import app.common.ActivityScopeHolder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
@DebugMetadata(c = "welbemex.kurogo.activity.ActivityWebViewPauseResume$init$1", f = "ActivityWebViewPauseResume.kt", l = {}, m = "invokeSuspend")
public final class InitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	// Argument of the lambda, set by create and read once in invokeSuspend. It must be an
	// ActivityEvent.
	public Object event;
	public final ActivityScopeHolder scope;

	public InitCoroutine(ActivityScopeHolder activityScope, Continuation<? super InitCoroutine> continuation) {
		super(2, (Continuation) continuation);
		this.scope = activityScope;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		InitCoroutine activityWebViewPauseResume_init$1 = new InitCoroutine(this.scope, (Continuation) continuation);
		// Each call gets its own instance holding its own event, so concurrent events do not
		// overwrite each other.
		activityWebViewPauseResume_init$1.event = obj;
		return (Continuation<Unit>) (Continuation) activityWebViewPauseResume_init$1;
	}

	@Override
	public final Object invoke(Object activityEvent, Object continuation) {
		// Runs synchronously: the body never suspends, so the result is always Unit.
		return ((InitCoroutine) (Object) create((ActivityLifecycleMonitor.ActivityEvent) activityEvent, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// Rethrows the exception when the lambda is resumed with a failure result.
		ResultKt.throwOnFailure(obj);
		ActivityLifecycleMonitor.ActivityEvent activityEvent = (ActivityLifecycleMonitor.ActivityEvent) this.event;
		// First foreground resumes all WebView timers through a fresh WebView.
		if (activityEvent instanceof ActivityLifecycleMonitor.ActivityEvent.FirstEnteringForeground) {
			Activity activity = ((ActivityLifecycleMonitor.ActivityEvent.FirstEnteringForeground) activityEvent).getActivity();
			BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new WebViewPauseCoroutine((WebView view) -> { view.resumeTimers(); return Unit.INSTANCE; }, this.scope, activity, null));
		} else if (activityEvent instanceof ActivityLifecycleMonitor.ActivityEvent.LastEnteringBackground) {
			Activity activity2 = ((ActivityLifecycleMonitor.ActivityEvent.LastEnteringBackground) activityEvent).getActivity();
			// Last background pauses all WebView timers.
			BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new WebViewPauseCoroutine((WebView view) -> { view.pauseTimers(); return Unit.INSTANCE; }, this.scope, activity2, null));
		} else {
			// Any event other than the two transitions throws NoWhenBranchMatchedException.
			throw new NoWhenBranchMatchedException();
		}
		return Unit.INSTANCE;
	}
}
