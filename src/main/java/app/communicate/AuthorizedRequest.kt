package app.communicate

/**
 * A GET of [url] that carries [cookie] as its Cookie header.
 */
data class AuthorizedRequest(
    val url: String,
    val cookie: String,
)
