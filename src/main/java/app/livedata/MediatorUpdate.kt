/*
 * A function object that copies a content's target URL into a MediatorLiveData.
 */
package app.livedata

import androidx.lifecycle.MediatorLiveData
import app.content.model.SiteContent

/** Sets the URL a page's web view is at on [target]. */
class MediatorUpdate(private val target: MediatorLiveData<String>, private val kind: Int) : (SiteContent?) -> Unit {
    override fun invoke(value: SiteContent?) {
        // A null content or a null target leaves the last value in place.
        value?.target?.let { target.value = it }
    }
}
