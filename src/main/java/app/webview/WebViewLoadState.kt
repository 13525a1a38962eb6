package app.webview

/** Where the web view is scrolled to: [pendingCount] is its vertical scroll position. */
class WebViewLoadState(@JvmField val pendingCount: Int)
