/*
 * Passes a value upstream only when its activityClass is exactly ModuleActivity; subclasses are
 * dropped because the check is class equality.
 */
package app.content

import app.activity.ActivityLifecycleKey
import kotlinx.coroutines.flow.FlowCollector
import welbemex.kurogo.activity.ModuleActivity

internal class ModuleActivityFilter<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as ActivityLifecycleKey

        if (value.activityClass == ModuleActivity::class.java) {
            upstream.emit(value)
        }
    }
}
