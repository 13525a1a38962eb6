/*
 * Abstract base that stores a URL fixed at construction and returns it from a getUrl that
 * subclasses may override.
 */
package app.page;

public abstract class UrlHolder {
    public final String url;

    public UrlHolder(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
