package app.content.viewmodel

import androidx.lifecycle.ViewModel
import renvitro.KurogoRoute as ApiRequestRunner

class WebContentViewModel(val content: WebViewViewModel, val binderState: BinderState, requestRenviTro: ApiRequestRunner) : ViewModel() {
    val requestUrl = requestRenviTro

    /** The page's web view model, as the page loader names it. */
    val webViewViewModel get() = content
    /**
     * Native browser only for recognised URLs whose _renvitro_nativebrowser parameter is anything
     * but internal_page, including absent.
     */
    @JvmField val nativeBrowser = requestRenviTro.isExternal && requestRenviTro.getParam("_renvitro_nativebrowser") != "internal_page"

    /**
     * Equality ignores binderState and nativeBrowser, which follows from requestUrl.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WebContentViewModel

        if (content != other.content) return false
        if (requestUrl != other.requestUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + requestUrl.hashCode()
        return result
    }
}
