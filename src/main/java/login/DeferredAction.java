package login;

import app.biometric.BiometricChallengerImpl;

import core.UnitValue;

import app.function.Supplier;

import lock.LockContext;

import content.stack.ContentStack;

public final class DeferredAction implements Supplier {

    public final Object target;
    public final int kind;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object supply() {
        // The value of kind fixes which type target is cast to.
        switch (this.kind) {
            case 0:
                LoginSession loginSession = (LoginSession) this.target;
                // No host argument is given, unlike the lock-screen case below.
                return new BiometricChallengerImpl(
                        loginSession.appContext,
                        loginSession.scope,
                        null
                );

            case 1:
                LockContext lockContext = (LockContext) this.target;
                return new BiometricChallengerImpl(
                        lockContext.context,
                        lockContext.scope,
                        lockContext.host
                );

            default:
                ((ContentStack) this.target).goBack();
                // Returns the unit value because Supplier must return something.
                return UnitValue.INSTANCE;
        }
    }
}
