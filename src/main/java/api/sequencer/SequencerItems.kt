package api.sequencer

/** A request's state, as the sequencer's collectors name it. */
typealias SequencerItem = RequestState<*>

/** A failed request, as the sequencer's collectors name it. */
typealias ErrorItem = RequestError<*>

/** A request that succeeded with its response, as the sequencer's collectors name it. */
typealias ResponseItem = SuccessResult<*>
