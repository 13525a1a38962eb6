/*
 * Holds three deferred actions selected by kind: kind 0 builds a biometric challenger from a
 * LoginSession, kind 1 builds one from an AppLockUi including its host, and any other kind steps a
 * ContentStack back.
 */
package login;

import app.biometric.BiometricChallengerImpl;

import app.lock.AppLockUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import content.stack.ContentStack;

public final class DeferredAction implements Function0 {

    public final Object target;
    public final int kind;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                LoginSession loginSession = (LoginSession) this.target;
                // LoginSession wraps kind 0 in a Kotlin lazy, so this runs at most once per
                // session, on the first getValue.
                return new BiometricChallengerImpl(
                        loginSession.appContext,
                        loginSession.scope,
                        null
                );

            case 1:
                AppLockUi lockContext = (AppLockUi) this.target;
                return new BiometricChallengerImpl(
                        lockContext.context,
                        lockContext.scope,
                        lockContext.host
                );

            default:
                ((ContentStack) this.target).goBack();
                return Unit.INSTANCE;
        }
    }
}
