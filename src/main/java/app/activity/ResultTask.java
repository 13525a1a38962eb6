/*
 * Supplies Unit after one of four jobs chosen by kind: removing a GlobalLayoutCallback from its
 * view, dismissing a user-menu popup, counting down a shared counter that resets config at zero,
 * or applying HTTP/2 settings received from the peer. For settings, the merged values replace the
 * connection's peer settings under the writer and connection locks, an onSettings task is queued
 * and the acknowledgement is sent. After that, each open stream's write window is shifted by the
 * change in initial window size.
 */
package app.activity;

import base.Unit;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;
import coroutines.DefaultDispatchers;
import dispatching.MainDispatchers;
import http2.Connection;
import http2.ConnectionSettings;
import http2.DataStream;
import http2.FrameErrorCode;
import jvm.ObjectRef;
import lambdas.IndexedTask;
import scheduling.CoroutineDispatcher;
import taskqueue.TaskQueues;

import app.di.ConfigResetter;
import app.function.Supplier;
import app.usermenu.DismissMenuBlock;
import app.usermenu.UserMenuComponent;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

public final class ResultTask implements Supplier {
    public final int kind;
    public final Object first;
    public final Object second;
    public ResultTask(int var3, Object var1, Object var2){
        this.kind = var3;
        this.first = var1;
        this.second = var2;
    }

    @Override
    public final Object supply() {
        switch (kind){
            case 0: ViewTreeObserver observer = ((View)first).getViewTreeObserver();
                    observer.removeOnGlobalLayoutListener((GlobalLayoutCallback)second);
                    return Unit.INSTANCE;

            case 1: UserMenuComponent component = (UserMenuComponent) first;
                    PopupWindow popup = (PopupWindow) second;
                    CoroutineScope scope = component.scope;
                    CoroutineDispatcher defaultDispatcher = DefaultDispatchers.defaultDispatcher;
                    // Dismissal runs in the component's scope on MainDispatchers.main, not on the
                    // caller's thread.
                    CoroutineBuilders.launch$default(scope, MainDispatchers.main, null, new DismissMenuBlock(popup, null), 2);
                    return Unit.INSTANCE;

            case 2: AtomicInteger var2 = (AtomicInteger) first;
                    ConfigResetter var17 = (ConfigResetter)second;
                    // Only the call that takes the counter to exactly zero resets; starting at 2,
                    // the first call leaves 1, the second resets, and later calls go negative
                    // without resetting.
                    if (var2.decrementAndGet() == 0) {
                        var17.reset();
                    }

                    return
                            Unit.INSTANCE;
            default: final Connection.ReaderTask c27 = (Connection.ReaderTask)first;
                     final ConnectionSettings var18 =(ConnectionSettings) second;
                     ObjectRef var19 = new ObjectRef<>();
                     DataStream[] var20 = null;

                     final Connection var13 = c27.this$0;
                     long delta;
                     // Writer monitor first, then the connection; the writer stays locked through
                     // the acknowledgement below.
                     synchronized (c27.this$0.writer){
                         synchronized (c27.this$0){
                             ConnectionSettings var6 = c27.this$0.peerSettings;
                             ConnectionSettings var7 = new ConnectionSettings();
                             var7.merge(var6);// seed with previous values
                             var7.merge(var18);// apply received settings
                             var19.element = var7;
                             // For example, an old window of 65535 and a new one of 131071 give a
                             // delta of 65536; unchanged settings give 0, and no stream is
                             // touched.
                             delta = (long) var7.initialWindowSize() - var6.initialWindowSize();// how much the initial window size actually changed
                             if (delta != 0L && !var13.streams.isEmpty()) {
                                 Collection collection = var13.streams.values();
                                 // Streams are copied to an array so their windows can be adjusted
                                 // after the connection monitor is released.
                                 var20 = (DataStream[])collection.toArray(new DataStream[0]);
                             }

                             ConnectionSettings var9 = (ConnectionSettings)var19.element;
                             var13.peerSettings = var9;
                             // The IndexedTask reaches the merged settings through the ObjectRef
                             // and runs later on the connection's task queue.
                             TaskQueues.execute(var13.taskQueue, var13.connectionName + " onSettings", new IndexedTask(1,var13,var19));
                             Unit var8 = Unit.INSTANCE;
                         }
                         try {
                             var13.writer.ackSettings((ConnectionSettings)var19.element);
                         } catch (IOException e4) {
                             FrameErrorCode error = FrameErrorCode.PROTOCOL_ERROR;
                             // A failed acknowledgement closes the connection with PROTOCOL_ERROR
                             // for both codes, passing the IOException along.
                             var13.close(error, error, e4);
                         }
                         Unit var8 = Unit.INSTANCE;
                     }
                     // grow or shrink the write window of every open stream by the change
                     if (var20 != null) {
                         int var9 = var20.length;
                         int var4 = 0;

                         for(;var4 < var9; ++var4) {
                             DataStream var14 = var20[var4];
                             synchronized(var14) {
                                 // A negative delta can push writeWindow below zero, and only
                                 // growth wakes writers waiting on the stream.
                                 var14.writeWindow += delta;
                                 if (delta > 0L) {
                                     var14.notifyAll();
                                 }

                                 Unit var11 = Unit.INSTANCE;
                             }
                         }
                     }

                     return Unit.INSTANCE;
        }
    }
}
