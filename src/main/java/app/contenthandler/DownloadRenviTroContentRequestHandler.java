package app.contenthandler;

import app.registry.Registry;

import app.content.ContentRequest;
import app.location.ProviderFunctionAdapter;
import app.handler.ContentRequestHandler;

import app.trace.RequestTrace;
import app.log.LogHolder;
import app.result.HandleResult;

/**
 * Delegates download URLs to the injected canDownload function, whose Boolean result decides
 * whether the request counts as handled.
 */
public final class DownloadRenviTroContentRequestHandler implements ContentRequestHandler {

    public final ProviderFunctionAdapter canDownload;

    static {
        Registry.register(23, "DownloadRenviTroContentRequestHandler");
    }

    @Override
    public final boolean canHandle(ContentRequest contentRequest) {
        boolean canHandle = contentRequest.renviTro.isDownloadUrl();
        LogHolder.log.debug("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final HandleResult handle(ContentRequest request) {
        RequestTrace.trace(this, request);
        // The cast assumes canDownload returns a Boolean; a false result passes the request on as
        // Unhandled instead of swallowing it.
        return (Boolean) this.canDownload.invoke(request) ? HandleResult.Handled.INSTANCE : new HandleResult.Unhandled(request);
    }

    public DownloadRenviTroContentRequestHandler(ProviderFunctionAdapter canDownload) {
        this.canDownload = canDownload;
    }
}
