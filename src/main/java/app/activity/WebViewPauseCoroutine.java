package app.activity;

import android.app.Activity;
import android.webkit.WebView;

import app.common.ActivityScopeHolder;

/**
 * Makes a WebView for the activity and runs the given action on it.
 */
@s4.e_2(c = "welbemex.kurogo.activity.ActivityWebViewPauseResume$createWebViewAndPerformAction$1", f = "ActivityWebViewPauseResume.kt", l = {}, m = "invokeSuspend")
public final class WebViewPauseCoroutine extends s4.g_2 implements z4.p_2 {
	public final z4.l_2<WebView, m4.m_2> action;
	public final ActivityScopeHolder activityScope;
	public final Activity activity;

	public WebViewPauseCoroutine(z4.l_2<? super WebView, m4.m_2> rowMapper, ActivityScopeHolder activityScopeHolder, Activity activity, q4.e_2<? super WebViewPauseCoroutine> continuation) {
		super(2, (q4.e_2) continuation);
		this.action = (z4.l_2<WebView, m4.m_2>) rowMapper;
		this.activityScope = activityScopeHolder;
		this.activity = activity;
	}

	@Override
	public final q4.e_2<m4.m_2> create(Object obj, q4.e_2<?> continuation) {
		return (q4.e_2<m4.m_2>) (q4.e_2) new WebViewPauseCoroutine(this.action, this.activityScope, this.activity, (q4.e_2) continuation);
	}

	@Override
	public final Object m(Object coroutineScope, Object continuation) {
		return ((WebViewPauseCoroutine) (Object) create((K4.D_2) coroutineScope, (q4.e_2) continuation)).invokeSuspend(m4.m_2.a);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		m4.i_2.b(obj);
		// Fails fast with an exception if the scope holder is null.
		this.activityScope.getClass();
		// WebView creation needs the thread it is used on; the launcher chooses P4.r_2.a as the
		// dispatcher.
		this.action.invoke(new WebView(this.activity));
		return m4.m_2.a;
	}
}
