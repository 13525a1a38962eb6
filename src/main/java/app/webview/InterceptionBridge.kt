package app.webview

/** The object a page's scripts reach as `interception`. */
open class InterceptionBridge
