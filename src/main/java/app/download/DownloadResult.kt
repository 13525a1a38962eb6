package app.download

/** What became of a download request. */
sealed class DownloadResult {
    /** The system download manager took the download under [id]. */
    data class Started(val id: Long) : DownloadResult()

    /** The download could not be started. */
    data class Failed(val error: Throwable) : DownloadResult()
}
