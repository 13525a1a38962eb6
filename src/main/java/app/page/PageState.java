/*
 * The base of PageRequest; its static copy rebuilds a PageRequest from another one.
 */
package app.page;

/** A page to load, by URL: PageRequest is the one the app builds. */
public abstract class PageState extends UrlHolder {
    protected PageState(String url) {
        super(url);
    }

    /** [state] with its URL replaced by [url] (the mask bits 1-4 keep its other fields). */
    public static PageState copy(PageState state, String url, Object unused1, Object unused2, int mask) {
        // Throws ClassCastException for a PageState that is not a PageRequest.
        PageRequest request = (PageRequest) state;
        // A null url keeps the old one, and the headers carry over unchanged.
        return new PageRequest(url != null ? url : request.url, request.headers);
    }
}
