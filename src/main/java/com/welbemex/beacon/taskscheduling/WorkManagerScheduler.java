package com.welbemex.beacon.taskscheduling;

import android.content.Context;

import com.welbemex.beacon.UpdateMessagesWorker;

import com.welbemex.beacon.common.taskscheduling.UpdateLocalMessagesScheduler;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

public final class WorkManagerScheduler implements UpdateLocalMessagesScheduler {
    public final Context context;

    public WorkManagerScheduler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Queues a single update run after delaySeconds, as unique work under a fixed name.
     */
    @Override
    public final void scheduleUpdate(long delaySeconds) {
        WorkManager workManager = WorkManager.getInstance(this.context);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");
        // The delay is in seconds; zero runs the update as soon as the work system allows.
        List<OneTimeWorkRequest> requests = Collections.singletonList(new OneTimeWorkRequest.Builder(UpdateMessagesWorker.class).setInitialDelay(delaySeconds, TimeUnit.SECONDS).build());
        // REPLACE cancels pending work of the same name and queues this request in its place,
        // so only the latest delay applies.
        workManager.enqueueUniqueWork("UpdateLocalMessagesSchedulerWork", ExistingWorkPolicy.REPLACE, requests);
    }

    @Override
    public final void cancel() {
        WorkManager workManager = WorkManager.getInstance(this.context);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(...)");
        // Must use the same unique name as scheduleUpdate, or the scheduled update is not
        // cancelled.
        // Cancellation runs on the work manager's executor, so it may finish after this method
        // returns.
        workManager.cancelUniqueWork("UpdateLocalMessagesSchedulerWork");
    }
}
