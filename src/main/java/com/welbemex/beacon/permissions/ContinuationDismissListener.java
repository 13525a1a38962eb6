package com.welbemex.beacon.permissions;

import android.content.DialogInterface;

import m4.m_2;

public final class ContinuationDismissListener implements DialogInterface.OnDismissListener {
    public final q4.j_2 continuation;

    public ContinuationDismissListener(q4.j_2 continuation) {
        this.continuation = continuation;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Every dismissal resumes the waiting coroutine with Unit, whichever button closed the
        // dialog.
        Object obj = m_2.a;
        this.continuation.resumeWith(obj);
    }
}
