/*
 * A function from site to content LiveData; invoke returns whatever the site's content property
 * holds.
 */
package app.transform

import androidx.lifecycle.LiveData
import app.content.model.Site
import app.content.model.SiteContent

/** Where a site's web view is. */
class LocationCallback(private val kind: Int) : (Site) -> LiveData<SiteContent> {
    override fun invoke(site: Site): LiveData<SiteContent> = site.content
}
