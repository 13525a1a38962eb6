package app.activity;

import android.app.Activity;

import app.common.ActivityScopeHolder;
import app.location.LocationCallbackDispatcher;

/**
 * Responds to app foreground and background changes by resuming or pausing WebView timers.
 */
@s4.e_2(c = "welbemex.kurogo.activity.ActivityWebViewPauseResume$init$1", f = "ActivityWebViewPauseResume.kt", l = {}, m = "invokeSuspend")
public final class InitCoroutine extends s4.g_2 implements z4.p_2 {
	public Object event;
	public final ActivityScopeHolder scope;

	public InitCoroutine(ActivityScopeHolder activityScope, q4.e_2<? super InitCoroutine> continuation) {
		super(2, (q4.e_2) continuation);
		this.scope = activityScope;
	}

	@Override
	public final q4.e_2<m4.m_2> create(Object obj, q4.e_2<?> continuation) {
		InitCoroutine activityWebViewPauseResume_init$1 = new InitCoroutine(this.scope, (q4.e_2) continuation);
		// The event is stored for invokeSuspend and read there.
		activityWebViewPauseResume_init$1.event = obj;
		return (q4.e_2<m4.m_2>) (q4.e_2) activityWebViewPauseResume_init$1;
	}

	@Override
	public final Object m(Object activityEvent, Object continuation) {
		return ((InitCoroutine) (Object) create((ActivityEvents.ActivityEvent) activityEvent, (q4.e_2) continuation)).invokeSuspend(m4.m_2.a);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		m4.i_2.b(obj);
		ActivityEvents.ActivityEvent activityEvent = (ActivityEvents.ActivityEvent) this.event;
		// First foreground runs LocationCallbackDispatcher(1) on a fresh WebView; kind 1 is passed
		// as it stands.
		if (activityEvent instanceof ActivityEvents.ActivityEvent.FirstForegroundEvent) {
			Activity activity = ((ActivityEvents.ActivityEvent.FirstForegroundEvent) activityEvent).activity;
			K4.b0_2.b(K4.f0_2.b, P4.r_2.a, null, new WebViewPauseCoroutine(new LocationCallbackDispatcher(1), this.scope, activity, null), 2);
		} else if (activityEvent instanceof ActivityEvents.ActivityEvent.LastBackgroundEvent) {
			Activity activity2 = ((ActivityEvents.ActivityEvent.LastBackgroundEvent) activityEvent).activity;
			// Last background pauses all WebView timers through WebViewAction kind 0.
			K4.b0_2.b(K4.f0_2.b, P4.r_2.a, null, new WebViewPauseCoroutine(new WebViewAction(0), this.scope, activity2, null), 2);
		} else {
			// Any other event type throws, so new event kinds must be handled here.
			throw new m4.e_2();
		}
		return m4.m_2.a;
	}
}
