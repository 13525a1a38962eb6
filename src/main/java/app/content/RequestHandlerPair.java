/*
 * Holds a content request handler together with an interception bridge, with equality, hashing and
 * the text form all based on both fields.
 */
package app.content;

import app.requesthandler.ContentRequestHandler;
import app.webview.InterceptionBridge;

public final class RequestHandlerPair {
    public final ContentRequestHandler contentRequestHandler;
    public final InterceptionBridge javaScriptPostInterceptHelper;

    public RequestHandlerPair(ContentRequestHandler contentRequestHandler, InterceptionBridge javaScriptPostInterceptHelper) {
        this.contentRequestHandler = contentRequestHandler;
        this.javaScriptPostInterceptHelper = javaScriptPostInterceptHelper;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Both fields are compared with their own equals, which requires them to be non-null;
            // a null field throws NullPointerException instead of comparing unequal.
            return (obj instanceof RequestHandlerPair) && this.contentRequestHandler.equals(((RequestHandlerPair) obj).contentRequestHandler) && this.javaScriptPostInterceptHelper.equals(((RequestHandlerPair) obj).javaScriptPostInterceptHelper);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 times the first plus the second, so swapping the objects
        // between the fields changes the result; overflow simply wraps.
        int hashCode = this.contentRequestHandler.hashCode() * 31;
        return this.javaScriptPostInterceptHelper.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "ContentRequestHandlerAndJavaScriptPostInterceptHelper(contentRequestHandler=" + this.contentRequestHandler + ", javaScriptPostInterceptHelper=" + this.javaScriptPostInterceptHelper + ")";
    }
}
