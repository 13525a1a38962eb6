/*
 * Saves the state of a suspended ExplicitLogoutCommand.signOutAndAddReturnUrlToMap call so it can
 * be continued.
 */
package login;

import frames.DebugInfo;
import frames.SuspendFrame;

import java.util.LinkedHashMap;

// Suspend state of ExplicitLogoutCommand.signOutAndAddReturnUrlToMap.
@DebugInfo(c = "welbemex.kurogo.login.ExplicitLogoutCommand", f = "ExplicitLogoutCommand.kt", l = 55, m = "signOutAndAddReturnUrlToMap")
public final class SignOutContinuation extends SuspendFrame {
    public LinkedHashMap resultMap;
    public String returnUrl;
    public Object result;
    public int label;
    public final ExplicitLogoutCommand owner;

    public SignOutContinuation(final ExplicitLogoutCommand owner, final SuspendFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(final Object result) {
        this.result = result;
        // The top bit of label is set before re-entry, and the function is called with this frame
        // and null for its other two arguments.
        this.label |= 0x80000000;
        return ExplicitLogoutCommand.signOutAndAddReturnUrlToMap(owner, null, null, this);
    }
}
