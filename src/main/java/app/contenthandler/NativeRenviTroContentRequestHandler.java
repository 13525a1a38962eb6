/*
 * Handles requests whose renviTro is a native URL, in a fixed order. First it fetches a session;
 * with none, it returns Unhandled with reason Missing. If the session already matches the
 * request's renviTro, it returns Handled without further work. Otherwise it delegates to
 * nativeHandler when that handler accepts the request, and returns Unhandled with reason
 * Unsupported when it does not.
 */
package app.contenthandler;

import app.registry.Registry;

import app.content.ContentRequest;
import app.location.DeferredFetch;
import app.session.Session;
import app.result.HandleResult;
import app.result.Reason;
import app.matching.SessionMatcher;
import app.handler.ContentRequestHandler;
import app.handler.NativeRequestHandler;

import app.trace.RequestTrace;
import app.log.LogHolder;

public final class NativeRenviTroContentRequestHandler implements ContentRequestHandler {

    /**
     * Consulted only after a session exists and fails to match the request.
     */
    public final NativeRequestHandler nativeHandler;
    /**
     * Read anew on every handle call; its get() result is cast to Session.
     */
    public final DeferredFetch sessionProvider;

    static {
        Registry.register(23, "NativeRenviTroContentRequestHandler");
    }

    @Override
    public final boolean canHandle(ContentRequest contentRequest) {
        boolean canHandle = contentRequest.renviTro.isNativeUrl();
        LogHolder.log.debug("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final HandleResult handle(ContentRequest request) {
        RequestTrace.trace(this, request);
        Session session = (Session) sessionProvider.get();
        // Checked before anything else, so neither the matcher nor nativeHandler ever sees a
        // request without a session.
        if (session == null) {
            return new HandleResult.Unhandled(request, Reason.Missing.INSTANCE);
        }

        // A match ends handling here, and nativeHandler is not consulted.
        if (SessionMatcher.matches(session, request.renviTro)) {
            return HandleResult.Handled.INSTANCE;
        }

        if (nativeHandler.canHandle(request)) {
            // Whatever nativeHandler returns, Handled or Unhandled, is passed back unchanged.
            return nativeHandler.handle(request);
        }

        return new HandleResult.Unhandled(request, Reason.Unsupported.INSTANCE);
    }

    public NativeRenviTroContentRequestHandler(NativeRequestHandler nativeHandler, DeferredFetch sessionProvider) {
        this.nativeHandler = nativeHandler;
        this.sessionProvider = sessionProvider;
    }
}
