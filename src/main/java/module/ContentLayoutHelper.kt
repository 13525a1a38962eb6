/*
 * Signals layout readiness through LiveData. postValue lets onContentLayoutReady be called from
 * any thread, and observers see only the latest of several quick posts.
 */
package module

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Tells the main screen when its content layout has been put in place. */
class ContentLayoutHelper {
    private val _contentLayoutReady = MutableLiveData<Unit>()

    val contentLayoutReady: LiveData<Unit> get() = _contentLayoutReady

    fun onContentLayoutReady() {
        _contentLayoutReady.postValue(Unit)
    }
}
