package com.welbemex.beacon;

import A0.A_2;

import K4.D_2;
import K4.H_2;
import K4.b0_2;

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
    public final m4.j_2 dependencies;
    public final m4.j_2 coroutineScope;
    public final J4.a_2 atomicFlag;
    public final m4.j_2 notification;

    public UpdateMessagesService() {
        // Specify how to access service-specific objects from the DI graph.
        dependencies = H_2.m(new DependenciesProvider());
        coroutineScope = H_2.m(CoroutineScopeProvider.instance);

        J4.a_2 flag = new J4.a_2();
        flag.a = 0;
        atomicFlag = flag;
        notification = H_2.m(new NotificationBuilder());
    }

    @Override
    public final boolean onStartJob(final JobParameters jobParameters) {
        // The flag flips false to true on the first start only; repeated starts still post the
        // notification and launch the task.
        if (atomicFlag.a(false, true)) {
            String tag = KurogoApplication.logTag;
        }
        final int sdkInt = Build.VERSION.SDK_INT;
        m4.j_2 notification = this.notification;
        // API 34 and later require a foreground service type, so the helper is used instead of
        // startForeground directly.
        if (sdkInt >= 34) {
            A_2.g(this, ResourceIds.update_messages_service_foreground_notification, (Notification) notification.a());
        } else {
            startForeground(ResourceIds.update_messages_service_foreground_notification, (Notification) notification.a());
        }

        b0_2.b((D_2) this.coroutineScope.a(), null, null, new UpdateMessagesTask(this, null), 3);
        // True tells the scheduler the work continues asynchronously after this returns.
        return true;
    }

    @Override
    public final boolean onStopJob(final JobParameters jobParameters) {
        // Cancels the scope, stopping the running fetch task.
        K4.E_2.b((D_2) this.coroutineScope.a());
        if (atomicFlag.a(true, false)) {
            String tag = KurogoApplication.logTag;
        }
        // True asks the scheduler to reschedule the interrupted job.
        return true;
    }

    public final class DependenciesProvider extends A4.n_2 implements z4.a_2 {
        public DependenciesProvider() {
            super(0);
        }

        @Override
        public final Object b() {
            return ProximityComponentHolder.INSTANCE.getComponent(UpdateMessagesService.this);
        }
    }

    public final class NotificationBuilder extends A4.n_2 implements z4.a_2 {
        public NotificationBuilder() {
            super(0);
        }

        @Override
        public final Object b() {
            Context context = UpdateMessagesService.this;
            String string = context.getString(
                    StringResourceIds.foreground_notification_fetching_messages_message_format,
                    new Object[] { Preferences.getSiteName() }
                    );

            Context applicationContext = context.getApplicationContext();

            String string2 = context.getString(StringResourceIds.proximity_foreground_notification_channel_id);
            String string3 = context.getString(StringResourceIds.proximity_foreground_notification_channel_name);

            G.n_2 channelName = NotificationBuilders.createBuilder(applicationContext, string2, string3, 0, false);
            // Flag 2 marks the notification ongoing so the user cannot swipe it away while
            // fetching.
            channelName.c(2, true);
            channelName.p = "service";
            channelName.f = G.n_2.b(string);
            G.m_2 contentText = new G.m_2();
            contentText.b = G.n_2.b(string);
            channelName.e(contentText);
            Notification notification = channelName.a();
            return notification;
        }
    }

    public static final class Companion
    {
    }
}
