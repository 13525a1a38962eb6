/*
 * A function object that assigns each value to a MediatorLiveData; callers must be on the main
 * thread.
 */
package app.function

import androidx.lifecycle.MediatorLiveData

/** Sets each value it gets on [target]. */
class ValueForwarder<T>(private val target: MediatorLiveData<T>, private val kind: Int) : (T) -> Unit {
    override fun invoke(value: T) {
        target.value = value
    }
}
