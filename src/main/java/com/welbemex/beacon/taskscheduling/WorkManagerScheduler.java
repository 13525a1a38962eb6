package com.welbemex.beacon.taskscheduling;

import android.content.Context;

import com.welbemex.beacon.UpdateMessagesWorker;

import com.welbemex.beacon.common.taskscheduling.UpdateLocalMessagesScheduler;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import runtime.Checks;

import work.ExistingWorkMode;
import work.OneTimeRequest;

import workimpl.WorkChain;
import workimpl.WorkManagerInstance;

import workutils.CancelByNameTask;

public final class WorkManagerScheduler implements UpdateLocalMessagesScheduler {
    public final Context context;

    public WorkManagerScheduler(Context context) {
        Checks.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Queues a single update run after delaySeconds, as unique work under a fixed name.
     */
    @Override
    public final void scheduleUpdate(long delaySeconds) {
        WorkManagerInstance workManager = WorkManagerInstance.getInstance(this.context);
        Checks.checkNotNullExpression(workManager, "getInstance(...)");
        // The delay is in seconds; zero runs the update as soon as the work system allows.
        List requests = Collections.singletonList(new OneTimeRequest.Builder(UpdateMessagesWorker.class).setInitialDelay(delaySeconds, TimeUnit.SECONDS).build());
        // APPEND_OR_REPLACE chains this request after pending work of the same name, or replaces
        // the chain if earlier work failed or was cancelled.
        new WorkChain(workManager, "UpdateLocalMessagesSchedulerWork", ExistingWorkMode.APPEND_OR_REPLACE, requests).enqueue();
    }

    @Override
    public final void cancel() {
        WorkManagerInstance workManager = WorkManagerInstance.getInstance(this.context);
        Checks.checkNotNullExpression(workManager, "getInstance(...)");
        // Must use the same unique name as scheduleUpdate, or the scheduled update is not
        // cancelled.
        CancelByNameTask cancelTask = new CancelByNameTask(workManager, "UpdateLocalMessagesSchedulerWork", true);
        // Cancellation runs on the work manager's executor, so it may finish after this method
        // returns.
        workManager.taskExecutor.execute(cancelTask);
    }
}
