package app.web

/** The page's JavaScript bridge, added as "interception". */
typealias Page = app.webview.InterceptionBridge
