package api.sequencer

/** The sequencer's store of cached replies: ApiResponseRepository under the name the sequencer uses. */
typealias PreferencesStore = ApiResponseRepository
