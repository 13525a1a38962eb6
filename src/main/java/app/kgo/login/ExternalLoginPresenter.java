package app.kgo.login;

import api.sequencer.ScopedEmitter;

import app.activity.ActivityLifecycleMonitor;
import app.di.ApplicationGetter;
import app.di.ExternalLoginPresenterInit;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * Holds the single in-progress flag shared by external login requests, and the scope those logins
 * run in.
 */
public final class ExternalLoginPresenter {
    public final ActivityLifecycleMonitor activityLifecycleMonitor;

    public final ApplicationGetter loginLauncher;
    public final ExternalLoginPresenterInit activityResultLauncher;
    public final CoroutineScope coroutineScope;
    /**
     * Set under the presenter's lock by the external handler, and cleared by the two collectors
     * started in the constructor.
     */
    public boolean loginInProgress;

    public ExternalLoginPresenter(CoroutineScope coroutineScope, ActivityLifecycleMonitor activityLifecycleMonitor, ApplicationGetter loginLauncher, SharedFlow loginApiResponse, SharedFlow activityResult, ExternalLoginPresenterInit activityResultLauncher) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(activityLifecycleMonitor, "activityLifecycleMonitor");
        Intrinsics.checkNotNullParameter(loginApiResponse, "loginApiResponse");
        Intrinsics.checkNotNullParameter(activityResult, "activityResult");
        this.coroutineScope = coroutineScope;
        this.activityLifecycleMonitor = activityLifecycleMonitor;
        this.loginLauncher = loginLauncher;
        this.activityResultLauncher = activityResultLauncher;

        // Clear the in-progress flag when a login API response arrives
        FlowKt.launchIn(FlowKt.onEach(loginApiResponse, new ExternalLoginPresenterStartJob(this, null)), coroutineScope);

        // Clear the in-progress flag when an activity result arrives
        FlowKt.launchIn(FlowKt.onEach(new ScopedEmitter(activityResult, 1), new ExternalLoginPresenterObserveJob(this, null)), coroutineScope);
    }
}
