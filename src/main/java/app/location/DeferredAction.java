package app.location;

import app.biometric.BiometricChallenger;
import app.biometric.BiometricRequest;

import concurrent.CancellableJob;
import concurrent.ContentInitializer;

import login.BiometricResultHandler;
import login.LoginSession;

import settings.BiometricSettings;

import registry.ListenerRegistry;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object target, callback, argument;

    public DeferredAction(Object target, Object callback, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                CancellableJob job = (ContentInitializer) this.target;
                ListenerRegistry registry = (ListenerRegistry) this.callback;
                LocationUpdates.Subscription subscription = (LocationUpdates.Subscription) this.argument;
                // Cancels the job before removing the subscription from the registry.
                job.cancel(null);
                registry.remove(subscription);
                return Unit.INSTANCE;
            }
            default: {
                LoginSession session = (LoginSession) this.target;
                AppCompatActivity activity = (AppCompatActivity) this.callback;
                String str = (String) this.argument;
                BiometricRequest biometricRequest = BiometricSettings.read(session.appContext);
                BiometricChallenger challenger = (BiometricChallenger) session.lazyHandler.getValue();
                // Authenticates only if the challenger reports the request can be satisfied;
                // otherwise nothing happens.
                if (challenger.canIssueChallenge(biometricRequest)) {
                    ((BiometricChallenger) session.lazyHandler.getValue()).issueChallenge(biometricRequest, activity, new BiometricResultHandler(session, activity, str));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
