package app.content.viewmodel;

/*
 * Holds the web view model.
 */
public final class WebViewBindingWrapper {
    public final WebViewViewModel webViewModel;

    public WebViewBindingWrapper(WebViewViewModel webViewModel) {
        this.webViewModel = webViewModel;
    }
}
