package api.sequencer

import renvitro.RenviTro

/**
 * A page the app is about to show, for which the hello reply is (re)requested: its URL, the
 * hello parameters it carries, and its route.
 */
data class NewRequest(
    val url: String,
    val params: Map<String, List<String?>>,
    val renviTro: RenviTro?,
)
