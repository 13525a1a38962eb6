/*
 * toString prints the runtime class name, so a subclass without its own toString is labelled
 * correctly.
 */
package app.page;

/**
 * A URL the app is asked to open a site at: the launch URL at start, or a later site or
 * launch-URL request.
 */
public class LaunchTarget extends UrlHolder {
    public LaunchTarget(String url) {
        super(url);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(url=" + url + ")";
    }
}
