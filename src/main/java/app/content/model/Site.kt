package app.content.model

import app.web.ContentWebViewClient
import app.web.WebContent

/** The downloaded page a web view model shows. */
typealias Repository = WebContent

/** The web view client of a page, which reports where the page is. */
typealias Site = ContentWebViewClient

/** Where a page's web view is: the URL it shows. */
data class SiteContent(val target: String?)
