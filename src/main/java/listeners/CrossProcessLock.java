/*
 * Pairs two untyped values, first and second, whose meaning is fixed by the constructor that
 * filled them; each method casts them back to the types it expects. The int constructor puts one
 * LinkedHashSet in both slots, and the listener methods guard and iterate that set. acquire builds
 * a channel-and-lock pair that unlock later releases, and the tracker-and-source pair serves
 * onComplete. Calling a method on an instance built by a different constructor fails with a
 * ClassCastException.
 */
package listeners;

import android.content.Context;
import android.util.Log;

import app.function.RowMapper;

import keys.KeyFactory;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicReference;

import options.Option;
import options.OptionStore;

import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskSource;

import ui.TaskTracker;

/**
 * Holds two values whose meaning depends on the constructor used: a listener set, a file channel
 * with its lock, or other pairs.
 */
public final class CrossProcessLock implements Subscribable, CompletionListener {
    public final Object first;
    public final Object second;

    public CrossProcessLock(TaskTracker second, TaskSource first) {
        this.second = second;
        this.first = first;
    }

    /**
     * Blocks until an exclusive lock on a file in the app's files directory is held. It returns
     * null instead of throwing when the lock cannot be obtained, so callers must check for null
     * and call unlock on success.
     */
    public static CrossProcessLock acquire(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            lock = channel.lock();
            return new CrossProcessLock(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            // taken as if the lock was unavailable
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // A partly acquired lock and channel are released here because a null result leaves
            // the caller nothing to clean up; errors while closing are ignored.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException closing) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException closing) {
                }
            }
            return null;
        }
    }

    @Override
    public void addListener(RowMapper callback) {
        // Synchronizing on the set itself makes addListener, removeListener and notifyListeners
        // exclude one another.
        synchronized ((LinkedHashSet) first) {
            ((LinkedHashSet) first).add(callback);
        }
    }

    @Override
    public void onComplete(PendingTask task) {
        ((TaskTracker) second).sources.remove((TaskSource) first);
    }

    @Override
    public void removeListener(RowMapper callback) {
        synchronized ((LinkedHashSet) first) {
            ((LinkedHashSet) first).remove(callback);
        }
    }

    public void notifyListeners(Object value) {
        synchronized ((LinkedHashSet) first) {
            // Iterating a copy lets a listener remove itself during invoke, as
            // SelfRemovingCallback does, without a ConcurrentModificationException; the monitor is
            // reentrant, so that removal on the same thread does not block.
            Iterator iterator = new ArrayList((LinkedHashSet) first).iterator();
            while (iterator.hasNext()) {
                ((RowMapper) iterator.next()).invoke(value);
            }
        }
    }

    /**
     * The lock is released before its channel is closed; an IOException from either is only
     * logged.
     */
    public void unlock() {
        try {
            ((FileLock) second).release();
            ((FileChannel) first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public CrossProcessLock(int kind) {
        switch (kind) {
            case 4:
                first = new AtomicReference<>();
                second = new androidx.collection.a_2<>();
                return;
            default:
                // Both fields hold the same set, so code that reads second, such as
                // CallbackRegistry, sees the listeners that addListener put in first.
                second = first = new LinkedHashSet<>();
                return;
        }
    }

    public CrossProcessLock(StatefulObservable first) {
        this.first = first;
        second = KeyFactory.create("update_proximity_messages");
    }

    public CrossProcessLock(FileChannel channel, FileLock lock) {
        first = channel;
        second = lock;
    }

    public CrossProcessLock(Option first, OptionStore second) {
        Option.Primary primary = Option.Primary.INSTANCE;
        Option.Secondary secondary = Option.Secondary.INSTANCE;
        this.first = first;
        this.second = second;
    }
}
