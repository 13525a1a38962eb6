/*
 * Reacts to each boolean emitted into it. True cancels and forgets the pending lock timer; false
 * schedules a LockTimerTask on the shared Timer after the store's shortest timeout. Both branches
 * lock the LockTimerState, the same monitor LockTimerTask holds when it fires, so this collector
 * and the timer callback do not update the task field at the same moment.
 */
package app.lock;

import app.timer.LockTimerState;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Cancels the pending lock timer when the flag is set, otherwise schedules one for the shortest configured timeout
@DebugMetadata(c = "welbemex.kurogo.applock.AppLockTimer$1", f = "AppLockTimer.kt", l = {}, m = "invokeSuspend")
public final class LockTimerCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean locked;
    public final LockTimerState timerState;

    public LockTimerCollector(LockTimerState timerState, Continuation<? super LockTimerCollector> completion) {
        super(2, (Continuation) completion);
        this.timerState = timerState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        LockTimerCollector collector = new LockTimerCollector(timerState, (Continuation) completion);
        // Each emission gets a fresh instance with the boolean unboxed into locked; a null or
        // non-Boolean value fails here.
        collector.locked = ((Boolean) obj).booleanValue();
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LockTimerCollector) (Object) this.create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (locked) {
            synchronized (timerState) {
                TimerTask timerTask = (LockTimerTask) timerState.timerTask;
                if (timerTask != null) {
                    timerTask.cancel();
                }
                timerState.timerTask = null;
            }
        } else {
            synchronized (timerState) {
                Long timeout = ((LockStore) timerState.lockStore).getMinTimeoutMillis();
                // A null timeout means no authority has a positive timeout, so no task is
                // scheduled.
                if (timeout != null) {
                    long delayMs = timeout.longValue();
                    LockTimerTask task = new LockTimerTask(timerState);
                    // The task is stored before it is scheduled, so a later true emission can find
                    // and cancel it. The Timer comes from a Lazy, so it is created on first use
                    // and reused after that.
                    timerState.timerTask = task;
                    ((Timer) ((Lazy) timerState.timerFactory).getValue()).schedule(task, delayMs);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
