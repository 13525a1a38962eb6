/*
 * When supplied, loads the request's base URL in the WebViewViewModel as standard content and
 * returns Unit; copier and source are fixed at construction.
 */
package app.content.viewmodel;

public final class TextCopyAction implements app.function.Supplier {
    public final WebViewViewModel copier;

    public final app.page.UpdatedContentMessageRequest source;

    public TextCopyAction(WebViewViewModel copier, app.page.UpdatedContentMessageRequest source) {
        this.copier = copier;
        this.source = source;
    }

    @Override
    public final Object supply() {
        this.copier.loadPage(this.source.baseUrl, app.content.ContentKind.Standard.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
