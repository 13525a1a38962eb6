/*
 * Base class for request results that records the route a result came from and the request source
 * that handled it; both are fixed at construction and exposed through overridable getters.
 */
package app.content;

import renvitro.KurogoRoute;

public abstract class RequestResultBase {
    public final KurogoRoute source;
    public final RequestSource handler;

    public RequestResultBase(KurogoRoute routeHandler, RequestSource requestSource) {
        this.source = routeHandler;
        this.handler = requestSource;
    }

    public RequestSource getHandler() {
        return this.handler;
    }

    public KurogoRoute getSource() {
        return this.source;
    }
}
