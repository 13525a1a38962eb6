/*
 * Runs one of several unrelated deferred jobs chosen by kind, with target cast to the type that
 * job needs, so a mismatched kind and target fails with ClassCastException only when run. The jobs
 * clear a drawable's colour filter, send pause and stop to the process lifecycle, run a pending
 * fully-drawn callback once, start a profile write on a worker thread, or bring a stored
 * installation entry up to date and report the outcome. Any other kind gives up on a slow pending
 * service request.
 */
package app.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.journeyapps.barcodescanner.a_2$c;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.push.InstallationException;
import app.push.InstallationService;
import app.push.events.FidListener;
import app.push.store.EntryStore;
import app.push.store.InstallationEntry;
import componentactivity.HostActivity;
import listeners.CrossProcessLock;
import profile.ProfileWriteTask;

import messaging.AppServiceConnection;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the job in run; 0 to 5 are handled, and any other value falls to the default branch.
     */
    public final int kind;
    public final Object target;

    public BackgroundTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0: ((Drawable)target).clearColorFilter();
                    break;

            case 1: ProcessLifecycleOwner var2 = ((ProcessLifecycleOwner)target);
                    LifecycleRegistry reg = var2.registry;
                    // Pause is sent only when no activity is resumed; for example, resumedCounter
                    // 0 and startedCounter 1 gives ON_PAUSE alone.
                    if (var2.resumedCounter == 0) {
                        var2.pauseSent = true;
                        reg.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }

                    // ON_STOP needs both no started activity and a pause already sent, so stop
                    // never goes out ahead of pause; with both counters at 0 the two events follow
                    // in order.
                    if (var2.startedCounter == 0 && var2.pauseSent) {
                        reg.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        var2.stopSent = true;
                    }

                    break;

            case 2: HostActivity.FullyDrawnExecutor var4 = (HostActivity.FullyDrawnExecutor) target;
                    Runnable var5 = var4.pendingRunnable;
                    if(var5 != null){
                        var5.run();
                        // The runnable is cleared only after it returns, so it runs at most once
                        // per assignment; if it throws, it stays pending.
                        var4.pendingRunnable = null;
                    }
                    break;

            case 3: com.journeyapps.barcodescanner.a_2.a(((a_2$c)target).this$0);
                    break;

            // A fresh executor with no core threads, one maximum thread and an unbounded queue
            // runs the ProfileWriteTask off the calling thread.
            case 4: new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                            .execute(new ProfileWriteTask((Context)target, 1));
                    break;


            case 5: InstallationService var3 = (InstallationService)target;
                    InstallationEntry installationEntry1;
                    Object var28 = InstallationService.LOCK;
                    // The entry is read under both the in-process LOCK and the cross-process lock,
                    // which is released in finally even when read throws; acquire can yield null,
                    // and then only LOCK guards the read.
                    synchronized(var28) {
                        var3.app.checkNotDeleted();
                        CrossProcessLock lock = CrossProcessLock.acquire(var3.app.context);
                        try {
                            installationEntry1 = var3.store.read();
                        } finally {
                            if (lock != null) {
                                lock.unlock();
                            }
                        }
                    }

                    InstallationEntry installationEntry2;
                    try {
                        // Entries that failed or never registered are registered anew; others are
                        // refreshed only when needsRefresh says so, and otherwise the task ends
                        // without writing or notifying.
                        if (installationEntry1.getStatus() == EntryStore.Status.REGISTER_ERROR || installationEntry1.getStatus() == EntryStore.Status.UNREGISTERED) {
                            installationEntry2 = var3.registerFid(installationEntry1);
                        } else {
                            boolean var33 = var3.utils.needsRefresh(installationEntry1);
                            if (!var33) {
                                return;
                            }

                            installationEntry2 = var3.refreshToken(installationEntry1);
                        }

                    } catch (InstallationException var24) {
                        // A failed registration or refresh is reported and nothing is stored, so
                        // the earlier entry stays as it was.
                        var3.notifyError(var24);
                        return;
                    }

                    // The new entry is written under the same pair of locks as the read.
                    synchronized(var28) {
                        var3.app.checkNotDeleted();
                        CrossProcessLock lock = CrossProcessLock.acquire(var3.app.context);

                        try {
                            var3.store.write(installationEntry2);
                        } finally {
                            if (lock != null) {
                                lock.unlock();
                            }
                        }
                    }

                    synchronized(var3) {
                        // Listeners hear of a change only when the old and new fid differ;
                        // TextUtils.equals treats two nulls as equal.
                        if (var3.fidListeners.size() != 0 && !TextUtils.equals(installationEntry1.fid, installationEntry2.fid)) {
                            Iterator var29 = var3.fidListeners.iterator();

                            while(var29.hasNext()) {
                                ((FidListener)var29.next()).onFidChanged();
                            }
                        }
                    }

                    if (installationEntry2.getStatus() == EntryStore.Status.REGISTERED) {
                        String var30 = installationEntry2.fid;
                        synchronized(var3) {
                            var3.cachedFid = var30;
                        }
                    }

                    // A REGISTER_ERROR result ends with an error, but only after the entry has
                    // been written and listeners told.
                    if (installationEntry2.getStatus() == EntryStore.Status.REGISTER_ERROR) {
                        var3.notifyError(new InstallationException());
                        return;
                    }

                    EntryStore.Status var31 = installationEntry2.status;
                    // Any status other than NOT_GENERATED or ATTEMPT_MIGRATION counts as success;
                    // those two mean the id could not be confirmed, and the caller gets an
                    // IOException asking for a retry.
                    if (var31 != EntryStore.Status.NOT_GENERATED && var31 != EntryStore.Status.ATTEMPT_MIGRATION) {
                        var3.notifySuccess(installationEntry2);
                        return;
                    }

                    var3.notifyError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    break;

            default:
                   AppServiceConnection.PendingRequest wak = (AppServiceConnection.PendingRequest)target;
                   Log.w("FirebaseMessaging", "Service took too long to process intent: " + wak.intent.getAction() + " Releasing WakeLock.");
                   // Completing with null frees whoever waits on this request even though the
                   // service never finished with its intent.
                   wak.completion.setResult(null);
        }
    }
}
