package api.sequencer

/**
 * The sequencer's HTTP client (hello, sites, menus, site config, forms): ApiSequencer2 under the
 * name ApiSequencer uses for it.
 */
typealias ApiClient = ApiSequencer2
