/*
 * Wraps the script in a ScriptRequest and emits it on scrollChannel.
 */
package app.content.viewmodel

import app.script.ScriptRequest

suspend fun WebViewViewModel.evaluateJavaScript(script: String) {
    scrollChannel.emit(ScriptRequest(script))
}
