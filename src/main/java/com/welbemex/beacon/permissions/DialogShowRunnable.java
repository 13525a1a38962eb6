package com.welbemex.beacon.permissions;

public final class DialogShowRunnable implements Runnable {
    public final androidx.appcompat.app.d_2.a_2 dialogBuilder;

    public DialogShowRunnable(androidx.appcompat.app.d_2.a_2 dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Building and showing happen here so that the dialog is shown on the thread that runs
        // this runnable.
        this.dialogBuilder.e();
    }
}
