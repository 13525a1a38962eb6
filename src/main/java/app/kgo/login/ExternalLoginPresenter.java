/*
 * Tracks whether an external login is running and brings the app forward before one starts. The
 * constructor subscribes to two flows in the given coroutine scope: login API responses and
 * filtered activity results. Each emission resets loginInProgress to false through
 * ExternalLoginPresenterStartJob or ExternalLoginPresenterObserveJob.
 * ExternalLoginRenviTroContentRequestHandler sets the flag while holding this presenter's monitor,
 * and the flow callbacks clear it.
 */
package app.kgo.login;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;

import android.app.Application;
import android.content.Intent;

import app.activity.ActivityLifecycleMonitor;
import app.di.ApplicationGetter;
import app.di.ExternalLoginPresenterInit;

import kotlin.jvm.internal.Intrinsics;

public final class ExternalLoginPresenter {
    public final ActivityLifecycleMonitor activityLifecycleMonitor;

    public final ApplicationGetter loginLauncher;
    public final ExternalLoginPresenterInit activityResultLauncher;
    public final CoroutineScope coroutineScope;
    /**
     * This flag is set by ExternalLoginRenviTroContentRequestHandler when it launches a login. It
     * stays true until a login API response or a filtered activity result is emitted, and while it
     * is true new external login requests are deferred.
     */
    public boolean loginInProgress;

    /**
     * The subscriptions start inside the constructor, so the flag is cleared for as long as
     * coroutineScope is active. loginLauncher and activityResultLauncher are stored without null
     * checks.
     */
    public ExternalLoginPresenter(CoroutineScope coroutineScope, ActivityLifecycleMonitor activityLifecycleMonitor, ApplicationGetter loginLauncher, Flow loginApiResponse, Flow activityResult, ExternalLoginPresenterInit activityResultLauncher) {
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
        FlowKt.launchIn(FlowKt.onEach((Flow) (collector, continuation) -> activityResult.collect(new FilteringCollector(collector), continuation), new ExternalLoginPresenterObserveJob(this, null)), coroutineScope);
    }

    /**
     * Brings the app to the front when no screen of it is showing, so the login tab has an
     * activity to start from.
     */
    public final void prepareLogin() {
        Application application = this.loginLauncher.get();
        // The app is launched only when the lifecycle monitor reports no current activity. If a
        // screen is already showing, nothing happens.
        if (this.activityLifecycleMonitor.getCurrentActivity().getValue() == null) {
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // and in that case nothing is started.
            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            if (launch != null) {
                // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on the
                // Application context rather than on an Activity.
                application.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
