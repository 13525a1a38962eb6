/*
 * Holds the lock timer's shared state. start launches one coroutine in the given scope, and that
 * coroutine hands every foreground change to a LockTimerCollector built with this object. The
 * Timer is created lazily, on first use, as a daemon thread, so it never keeps the process alive.
 */
package app.timer

import app.lock.LockStore
import app.lock.LockTimerCollector
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The app-lock inactivity timer: while the app is in the background a timer runs for the shortest
 * configured timeout, and when it fires the lock store recomputes its state (and locks).
 */
class LockTimerState(
    @JvmField val lockStore: LockStore,
    private val scope: CoroutineScope,
    /** True while the app is in the foreground. */
    private val foreground: Flow<Boolean>,
) {
    @JvmField var timerTask: TimerTask? = null

    @JvmField val timerFactory: Lazy<Timer> = lazy { Timer("app-lock-timer", true) }

    /**
     * Each call launches another collecting coroutine, which runs until the scope is cancelled or
     * the flow completes.
     */
    fun start() {
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            foreground.collect(LockTimerCollector(this@LockTimerState, null) as suspend (Boolean) -> Unit)
        }
    }
}
