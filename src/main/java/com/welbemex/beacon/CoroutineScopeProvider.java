/*
 * Zero-argument function whose shared instance builds a new coroutine scope on each call;
 * UpdateMessagesService uses it as its lazy scope initializer.
 */
package com.welbemex.beacon;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class CoroutineScopeProvider extends Lambda implements Function0 {
    public static final CoroutineScopeProvider instance = new CoroutineScopeProvider(0);

    public CoroutineScopeProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        CompletableJob job = JobKt.Job(null);
        // A plain Job rather than a supervisor, so one failing child cancels the whole scope, and
        // the work runs on the main dispatcher.
        return CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain()));
    }
}
