/*
 * JobService that, on each start, becomes a foreground service with a lazily built notification
 * and launches a StopSelfAfterDelay coroutine in its own main-dispatcher scope. When the system
 * stops the job, it cancels that scope. The dependency component, coroutine scope and notification
 * are all created on first use. atomicFlag switches to true on start and back to false on stop.
 */
package com.welbemex.beacon;

import android.content.pm.ServiceInfo;

import kotlinx.coroutines.CoroutineScope;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;

import com.welbemex.beacon.dependencies.ProximityComponentHolder;

import notifications.NotificationBuilders;
import app.auth.Preferences;

import welbemex.kurogo.application.KurogoApplication;

/**
 * Job that fetches messages while showing a foreground notification.
 */
@SuppressLint("SpecifyJobSchedulerIdRange")
public final class UpdateMessagesService extends JobService {
    public static final Companion Companion = new Companion();
    public final kotlin.Lazy dependencies;
    /**
     * One scope per service instance, created by CoroutineScopeProvider on first read and
     * cancelled by onStopJob.
     */
    public final kotlin.Lazy coroutineScope;
    /**
     * Starts false; compareAndSet lets each transition, false to true on start and true to false
     * on stop, succeed only from the opposite state.
     */
    public final java.util.concurrent.atomic.AtomicBoolean atomicFlag;
    /**
     * Built on first read from onStartJob, by which point the service's context is attached and
     * string resources can be read.
     */
    public final kotlin.Lazy notification;

    public UpdateMessagesService() {
        // Specify how to access service-specific objects from the DI graph.
        dependencies = LazyKt.lazy(new DependenciesProvider());
        coroutineScope = LazyKt.lazy(CoroutineScopeProvider.instance);

        java.util.concurrent.atomic.AtomicBoolean flag = new java.util.concurrent.atomic.AtomicBoolean();
        flag.set(false);
        atomicFlag = flag;
        notification = LazyKt.lazy(new NotificationBuilder());
    }

    @Override
    public final boolean onStartJob(final JobParameters jobParameters) {
        // Only the false-to-true transition succeeds, so a second start without a stop in between
        // leaves the flag unchanged.
        if (atomicFlag.compareAndSet(false, true)) {
            String tag = KurogoApplication.logTag;
        }
        final int sdkInt = Build.VERSION.SDK_INT;
        kotlin.Lazy notification = this.notification;
        // API 34 and later require a foreground service type.
        if (sdkInt >= 34) {
            // Both branches use the same notification id, so a repeated start updates the existing
            // foreground notification instead of adding another.
            startForeground(ResourceIds.update_messages_service_foreground_notification, (Notification) notification.getValue(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(ResourceIds.update_messages_service_foreground_notification, (Notification) notification.getValue());
        }

        // Returning true tells JobScheduler that the work continues after this method returns and
        // ends only when jobFinished is called or the job is stopped.
        BuildersKt.launch((CoroutineScope) this.coroutineScope.getValue(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StopSelfAfterDelay(this, jobParameters));
        return true;
    }

    @Override
    public final boolean onStopJob(final JobParameters jobParameters) {
        // Cancelling the scope cancels every coroutine launched in it, including the
        // StopSelfAfterDelay work started by onStartJob.
        kotlinx.coroutines.CoroutineScopeKt.cancel((CoroutineScope) this.coroutineScope.getValue(), null);
        if (atomicFlag.compareAndSet(true, false)) {
            String tag = KurogoApplication.logTag;
        }
        // Returning true asks JobScheduler to reschedule the job after this stop.
        return true;
    }

    public final class DependenciesProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public DependenciesProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // The same component lookup that ProximityPluginService uses, keyed by this service
            // instance.
            return ProximityComponentHolder.INSTANCE.getComponent(UpdateMessagesService.this);
        }
    }

    public final class NotificationBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public NotificationBuilder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Context context = UpdateMessagesService.this;
            // The message is the fetching-messages format string filled with the current site name
            // from Preferences.
            String string = context.getString(
                    StringResourceIds.foreground_notification_fetching_messages_message_format,
                    new Object[] { Preferences.getSiteName() }
                    );

            Context applicationContext = context.getApplicationContext();

            String string2 = context.getString(StringResourceIds.proximity_foreground_notification_channel_id);
            String string3 = context.getString(StringResourceIds.proximity_foreground_notification_channel_name);

            // Channel id and name come from the proximity foreground channel resources, so this
            // notification goes to the same channel those strings name.
            androidx.core.app.NotificationCompat.Builder channelName = NotificationBuilders.createBuilder(applicationContext, string2, string3, 0, false);
            // Marked ongoing and given the service category, the usual setup for a
            // foreground-service notification.
            channelName.setOngoing(true);
            channelName.setCategory("service");
            channelName.setContentText(string);
            // The same text also goes into BigTextStyle, so a message longer than one line can be
            // read when the notification is expanded.
            androidx.core.app.NotificationCompat.BigTextStyle contentText = new androidx.core.app.NotificationCompat.BigTextStyle();
            contentText.bigText(string);
            channelName.setStyle(contentText);
            Notification notification = channelName.build();
            return notification;
        }
    }

    public static final class Companion
    {
    }
}
