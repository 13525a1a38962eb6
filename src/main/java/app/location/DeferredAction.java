/*
 * Supplier that runs one of two deferred actions chosen by kind, reading its three untyped fields
 * as the objects that action needs and returning the unit value either way. Kind 0 cancels a
 * content-initializer job and removes a location subscription from a listener registry. Any other
 * kind starts biometric authentication for a login session, but only when the session's challenger
 * says the request can be authenticated.
 */
package app.location;

import app.biometric.BiometricChallenger;
import app.biometric.BiometricRequest;

import concurrent.CancellableJob;
import concurrent.ContentInitializer;

import core.UnitValue;

import app.function.Supplier;

import login.BiometricResultHandler;
import login.LoginSession;

import prompt.PromptRequests;

import registry.ListenerRegistry;

import ui.BaseActivity;

public final class DeferredAction implements Supplier {
    public final int kind;
    /**
     * The meaning of each field depends on kind; a mismatched combination fails with
     * ClassCastException only when supply runs.
     */
    public final Object target, callback, argument;

    public DeferredAction(Object target, Object callback, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object supply() {
        switch (kind) {
            case 0: {
                CancellableJob job = (ContentInitializer) this.target;
                ListenerRegistry registry = (ListenerRegistry) this.callback;
                LocationUpdates.Subscription subscription = (LocationUpdates.Subscription) this.argument;
                job.cancel(null);
                registry.remove(subscription);
                return UnitValue.INSTANCE;
            }
            default: {
                LoginSession session = (LoginSession) this.target;
                BaseActivity activity = (BaseActivity) this.callback;
                String str = (String) this.argument;
                // The request is built from the session's application context, so no activity is
                // needed to create it.
                BiometricRequest biometricRequest = PromptRequests.forContext(session.appContext);
                // The challenger comes from the session's lazy handler. When canAuthenticate is
                // false, nothing is shown and the call still returns unit.
                BiometricChallenger challenger = (BiometricChallenger) session.lazyHandler.get();
                if (challenger.canAuthenticate(biometricRequest)) {
                    ((BiometricChallenger) session.lazyHandler.get()).authenticate(biometricRequest, activity, new BiometricResultHandler(session, activity, str));
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
