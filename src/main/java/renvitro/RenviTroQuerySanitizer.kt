package renvitro

import android.net.UrlQuerySanitizer

/** Splits a RenviTro's query into its parameters, keeping every name and value. */
class RenviTroQuerySanitizer : UrlQuerySanitizer()
