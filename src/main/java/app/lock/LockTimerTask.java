/*
 * Runs when the lock timeout elapses: it makes the store recompute its state from storage, then
 * cancels and clears the task slot in the shared LockTimerState.
 */
package app.lock;

import app.timer.LockTimerState;

import java.util.TimerTask;

public final class LockTimerTask extends TimerTask {
    public final LockTimerState timerState;

    public LockTimerTask(LockTimerState timerState) {
        this.timerState = timerState;
    }

    @Override  // java.util.TimerTask
    public final void run() {
        synchronized (timerState) {
            ((LockStore) timerState.lockStore).refreshState();
            // Java monitors are reentrant, so taking the same lock again while it is already held
            // does not block.
            synchronized (timerState) {
                TimerTask task = (LockTimerTask) timerState.timerTask;
                if (task != null) {
                    task.cancel();
                }
                timerState.timerTask = null;
            }
        }
    }
}
