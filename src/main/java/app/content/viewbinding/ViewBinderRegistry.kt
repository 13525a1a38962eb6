package app.content.viewbinding

/**
 * The binders a content dialog uses, by view model class: the screen's binders, with the dialog's
 * own binder for the WebViewState it shows its toolbar and page with.
 */
class ViewBinderRegistry(binders: Map<Class<*>, () -> ViewBinder<*, *>>) : BinderFactory(binders)
