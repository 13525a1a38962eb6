/*
 * Wraps a delivery function for bridge answers and builds the JavaScript call that delivers one.
 */
package bridge

import android.webkit.WebView
import org.json.JSONObject

/**
 * The way back to one page's JavaScript: answers are handed to [sink], which the page's owner
 * provides.
 */
class JavaScriptBridge(private val sink: (BridgeResult) -> Unit) {

    fun send(result: BridgeResult) {
        sink(result)
    }

    /**
     * forWebView posts each answer to the view, so send may be called off the UI thread while
     * evaluateJavascript still runs on it.
     */
    companion object {
        /** The JavaScript call that hands [result] to the page. */
        @JvmStatic
        fun callbackScript(result: BridgeResult): String {
            // Example: callbackId 7, error code 404 with no message and no result gives
            // kurogo.nativeAPICallback(7, {"code":404,"message":""}, null).
            val error = result.error?.let {
                JSONObject().put("code", it.code).put("message", it.message ?: "").toString()
            } ?: "null"
            return "kurogo.nativeAPICallback(${result.callbackId}, $error, ${result.result?.toString() ?: "null"})"
        }

        /** A bridge that answers [webView]'s page directly, on the web view's thread. */
        @JvmStatic
        fun forWebView(webView: WebView): JavaScriptBridge = JavaScriptBridge { result ->
            webView.post { webView.evaluateJavascript(callbackScript(result), null) }
        }
    }
}
