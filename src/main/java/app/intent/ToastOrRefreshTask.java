/*
 * A Runnable whose kind picks its action. It either shows the target string as a short toast
 * through the application context, or runs a GuardedTask's task while holding that task's lock.
 */
package app.intent;

import android.widget.Toast;

import welbemex.kurogo.application.KurogoApplication;

import work.GuardedTask;

public final class ToastOrRefreshTask implements Runnable {
    public final int kind;
    public final Object target;

    public ToastOrRefreshTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Duration 0 is Toast.LENGTH_SHORT. DialogUtils.showToast posts this kind through
                // runOnUiThread.
                Toast.makeText(KurogoApplication.instance, (String) target, 0).show();
                return;
            default:
                // Holding the lock keeps two runs on the same GuardedTask from executing its task
                // at the same time.
                synchronized (((GuardedTask) target).lock) {
                    ((GuardedTask) target).task.execute();
                    return;
                }
        }
    }
}
