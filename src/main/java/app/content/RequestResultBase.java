package app.content;

import renvitro.RouteHandler;

/**
 * Base for request results, holding the route handler and request source they came from.
 */
public abstract class RequestResultBase {
    public final RouteHandler source;
    public final RequestSource handler;

    public RequestResultBase(RouteHandler routeHandler, RequestSource requestSource) {
        this.source = routeHandler;
        this.handler = requestSource;
    }

    public RequestSource getHandler() {
        return this.handler;
    }

    public RouteHandler getSource() {
        return this.source;
    }
}
