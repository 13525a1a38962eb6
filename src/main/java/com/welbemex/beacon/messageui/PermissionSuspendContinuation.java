/*
 * Resumes MessageNotifier.loadBitmap after a suspension: invokeSuspend stores the resumed value in
 * result, sets the top bit of label, then calls loadBitmap again, passing itself as the
 * continuation.
 */
package com.welbemex.beacon.messageui;

public final class PermissionSuspendContinuation extends s4.c_2 {
    public Object result;
    public int label;
    public final MessageNotifier owner;

    public PermissionSuspendContinuation(MessageNotifier messageNotifier, s4.c_2 continuation) {
        super(continuation);
        this.owner = messageNotifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return MessageNotifier.loadBitmap(this.owner, null, this);
    }
}
