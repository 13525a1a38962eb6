/*
 * Lets a coroutine wait on a dialog by resuming its continuation with Unit when the dialog is
 * dismissed; PermissionUi.showRationaleAndAwait attaches it to its rationale dialog.
 */
package com.welbemex.beacon.permissions;

import kotlin.Unit;

import android.content.DialogInterface;

import kotlin.coroutines.Continuation;

public final class ContinuationDismissListener implements DialogInterface.OnDismissListener {
    public final Continuation<Unit> continuation;

    public ContinuationDismissListener(Continuation<Unit> continuation) {
        this.continuation = continuation;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Object obj = Unit.INSTANCE;
        this.continuation.resumeWith(obj);
    }
}
