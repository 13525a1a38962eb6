package api.sequencer

/** A feature the site config switches: whether it is on, and the text (a URL) it shows. */
data class FeatureConfig(
    @JvmField val enabled: Boolean? = null,
    @JvmField val text: String? = null,
)
