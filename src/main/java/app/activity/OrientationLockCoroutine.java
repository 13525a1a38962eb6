/*
 * Suspend lambda that locks an activity to portrait unless the is_tablet boolean resource says the
 * device is a tablet. create stores its argument as the activity in a new instance with arity 2,
 * and invoke runs that instance's body at once without suspending. A null activity or a tablet
 * leaves the orientation unchanged.
 */
package app.activity;

import app.resources.BooleanResources;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;
@DebugMetadata(c = "welbemex.kurogo.activity.ActivityOrientationLocker$1", f = "ActivityOrientationLocker.kt", l = {}, m = "invokeSuspend")
public final class OrientationLockCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object activity;

	// Not meant to be used; always throws.
	public OrientationLockCoroutine() {
		super(0, null);
		throw null;
	}

	public OrientationLockCoroutine(int arity, Continuation continuation) {
		super(arity, continuation);
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		OrientationLockCoroutine activityOrientationLocker_onActivityStarted_1 = new OrientationLockCoroutine(2, continuation);
		activityOrientationLocker_onActivityStarted_1.activity = obj;
		return (Continuation<Unit>) (Continuation) activityOrientationLocker_onActivityStarted_1;
	}

	@Override
	public final Object invoke(Object activity, Object continuation) {
		return ((OrientationLockCoroutine) (Object) create((AppCompatActivity) activity, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		AppCompatActivity activity = (AppCompatActivity) this.activity;
		// The argument is read as an AppCompatActivity; anything else fails the cast above, while
		// null only skips the lock.
		if (activity != null) {
			if (!activity.getResources().getBoolean(BooleanResources.is_tablet)) {
				try {
					// 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
					activity.setRequestedOrientation(1);
				} catch (IllegalStateException e) {
					Timber.i("Unable to lock orientation, message: " + e.getMessage());
				}
			}
		}
		return Unit.INSTANCE;
	}
}
