package com.welbemex.beacon;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.pm.ServiceInfo;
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
    public final Lazy dependencies;
    public final Lazy coroutineScope;
    public final AtomicBoolean atomicFlag;
    public final Lazy notification;

    public UpdateMessagesService() {
        // Specify how to access service-specific objects from the DI graph.
        dependencies = LazyKt.lazy(new DependenciesProvider());
        coroutineScope = LazyKt.lazy(CoroutineScopeProvider.instance);

        atomicFlag = new AtomicBoolean(false);
        notification = LazyKt.lazy(new NotificationBuilder());
    }

    @Override
    public final boolean onStartJob(final JobParameters jobParameters) {
        // The flag flips false to true on the first start only; repeated starts still post the
        // notification and launch the task.
        if (atomicFlag.compareAndSet(false, true)) {
            String tag = KurogoApplication.logTag;
        }
        final int sdkInt = Build.VERSION.SDK_INT;
        Lazy notification = this.notification;
        // API 34 and later require a foreground service type, so the helper is used instead of
        // startForeground directly.
        if (sdkInt >= 34) {
            ServiceCompat.startForeground(this, ResourceIds.update_messages_service_foreground_notification, (Notification) notification.getValue(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(ResourceIds.update_messages_service_foreground_notification, (Notification) notification.getValue());
        }

        BuildersKt.launch((CoroutineScope) this.coroutineScope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StopSelfAfterDelay(this));
        // True tells the scheduler the work continues asynchronously after this returns.
        return true;
    }

    @Override
    public final boolean onStopJob(final JobParameters jobParameters) {
        // Cancels the scope, stopping the running fetch task.
        CoroutineScopeKt.cancel((CoroutineScope) this.coroutineScope.getValue(), null);
        if (atomicFlag.compareAndSet(true, false)) {
            String tag = KurogoApplication.logTag;
        }
        // True asks the scheduler to reschedule the interrupted job.
        return true;
    }

    public final class DependenciesProvider extends Lambda implements Function0 {
        public DependenciesProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return ProximityComponentHolder.INSTANCE.getComponent(UpdateMessagesService.this);
        }
    }

    public final class NotificationBuilder extends Lambda implements Function0 {
        public NotificationBuilder() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Context context = UpdateMessagesService.this;
            String string = context.getString(
                    StringResourceIds.foreground_notification_fetching_messages_message_format,
                    new Object[] { Preferences.getSiteName() }
                    );

            Context applicationContext = context.getApplicationContext();

            String string2 = context.getString(StringResourceIds.proximity_foreground_notification_channel_id);
            String string3 = context.getString(StringResourceIds.proximity_foreground_notification_channel_name);

            NotificationCompat.Builder channelName = NotificationBuilders.createBuilder(applicationContext, string2, string3, 0, false);
            // Ongoing, so the user cannot swipe it away while fetching.
            channelName.setOngoing(true);
            channelName.setCategory("service");
            channelName.setContentText(string);
            NotificationCompat.BigTextStyle contentText = new NotificationCompat.BigTextStyle();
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
