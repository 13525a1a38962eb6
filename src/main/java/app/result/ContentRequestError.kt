package app.result

/**
 * Why a taken request could not be carried out.
 */
sealed class ContentRequestError {
    /** Nothing can carry out this request. */
    object InvalidRequest : ContentRequestError()
}
