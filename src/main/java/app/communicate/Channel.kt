/*
 * Two channel kinds share an id and a name, and the sealed interface lets code pick out the opt-in
 * ones by type, as the message centre's filterIsInstance does.
 */
package app.communicate

/**
 * A Communicate channel the device can be subscribed to.
 */
sealed interface Channel {
    val id: String
    val name: String
}

/** A channel the user opts in to ("optin_channel"). */
data class OptInChannel(override val id: String, override val name: String) : Channel

/** A channel every device gets ("public_channel"). */
data class PublicChannel(override val id: String, override val name: String) : Channel
