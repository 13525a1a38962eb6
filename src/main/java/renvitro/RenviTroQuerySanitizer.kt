package renvitro

import android.net.UrlQuerySanitizer

/** Splits a RenviTro's query into its parameters; its users let it keep every name and each value but its NULs. */
class RenviTroQuerySanitizer : UrlQuerySanitizer()
