package app.kgo.login;

import A1.e_2;

import K4.D_2;
import K4.f0_2;

import N4.M_2;
import N4.N;
import N4.a0_2;
import N4.d0_2;

import api.sequencer.ScopedEmitter;

import app.activity.ActivityLifecycleMonitor;
import app.di.ApplicationGetter;
import app.di.ExternalLoginPresenterInit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the single in-progress flag shared by external login requests, and the scope those logins
 * run in.
 */
public final class ExternalLoginPresenter {
    public final ActivityLifecycleMonitor activityLifecycleMonitor;

    public final ApplicationGetter loginLauncher;
    public final ExternalLoginPresenterInit activityResultLauncher;
    public final D_2 coroutineScope;
    /**
     * Set under the presenter's lock by the external handler, and cleared by the two collectors
     * started in the constructor.
     */
    public boolean loginInProgress;

    public ExternalLoginPresenter(f0_2 coroutineScope, ActivityLifecycleMonitor activityLifecycleMonitor, ApplicationGetter loginLauncher, a0_2 loginApiResponse, d0_2 activityResult, ExternalLoginPresenterInit activityResultLauncher) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(activityLifecycleMonitor, "activityLifecycleMonitor");
        Intrinsics.checkNotNullParameter(loginApiResponse, "loginApiResponse");
        Intrinsics.checkNotNullParameter(activityResult, "activityResult");
        this.coroutineScope = coroutineScope;
        this.activityLifecycleMonitor = activityLifecycleMonitor;
        this.loginLauncher = loginLauncher;
        this.activityResultLauncher = activityResultLauncher;

        // Clear the in-progress flag when a login API response arrives
        e_2.t(new N(new M_2(loginApiResponse, 0), new ExternalLoginPresenterStartJob(this, null)), coroutineScope);

        // Clear the in-progress flag when an activity result arrives
        e_2.t(new N(new ScopedEmitter(new M_2(activityResult, 0), 1), new ExternalLoginPresenterObserveJob(this, null)), coroutineScope);
    }
}
