/*
 * Shows a short toast of the string resource held in $message, with the application as context; a
 * toast needs a looper thread, so BaseActivity posts this task to the UI thread.
 */
package app.activity;

import android.widget.Toast;

import welbemex.kurogo.application.KurogoApplication;

public final class ToastMessageTask implements Runnable {
    public final int $message;

    public ToastMessageTask(int var1) {
        this.$message = var1;
    }

    @Override
    public final void run() {
        String var1 = BaseActivity.TAG;
        Toast.makeText(KurogoApplication.instance, this.$message, Toast.LENGTH_SHORT).show();
    }
}
