/*
 * Handles the dialog button by dismissing the dialog and starting a new scan through the
 * activity's scanner, which must already exist.
 */
package com.welbemex.qrscanner;

import android.content.DialogInterface;

public final class RetryClickListener implements android.content.DialogInterface.OnClickListener {
    public final QRScannerActivity activity;

    public RetryClickListener(QRScannerActivity qRScannerActivity) {
        this.activity = qRScannerActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.scanner.start();
    }
}
