package app.activity;

import app.logging.Logging;
import app.resources.BooleanResources;
import app.text.Messages;

import i.g_2;

/**
 * Coroutine that locks phones to portrait when an activity starts.
 */
@s4.e_2(c = "welbemex.kurogo.activity.ActivityOrientationLocker$1", f = "ActivityOrientationLocker.kt", l = {}, m = "invokeSuspend")
public final class OrientationLockCoroutine extends s4.g_2 implements z4.p_2 {
	public Object activity;

	// Not meant to be used; always throws.
	public OrientationLockCoroutine() {
		super(0, null);
		throw null;
	}

	public OrientationLockCoroutine(int arity, q4.e_2 continuation) {
		super(arity, continuation);
	}

	@Override
	public final q4.e_2<m4.m_2> create(Object obj, q4.e_2<?> continuation) {
		OrientationLockCoroutine activityOrientationLocker_onActivityStarted_1 = new OrientationLockCoroutine(2, continuation);
		// The activity is stored for invokeSuspend; create must run before it.
		activityOrientationLocker_onActivityStarted_1.activity = obj;
		return (q4.e_2<m4.m_2>) (q4.e_2) activityOrientationLocker_onActivityStarted_1;
	}

	@Override
	public final Object m(Object activity, Object continuation) {
		return ((OrientationLockCoroutine) (Object) create((g_2) activity, (q4.e_2) continuation)).invokeSuspend(m4.m_2.a);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		m4.i_2.b(obj);
		g_2 activity = (g_2) this.activity;
		if (activity != null) {
			// Tablets keep free rotation; only non-tablet devices are locked.
			if (!activity.getResources().getBoolean(BooleanResources.is_tablet)) {
				try {
					// 1 is portrait; some platform versions throw IllegalStateException here, so
					// the failure is logged and not rethrown.
					activity.setRequestedOrientation(1);
				} catch (IllegalStateException e) {
					Logging.logger.info(Messages.format("Unable to lock orientation, message: ", e.getMessage()));
				}
			}
		}
		return m4.m_2.a;
	}
}
