package app.contenthandler;

import app.registry.Registry;

import android.content.Context;

import app.content.ContentRequest;
import app.intent.IntentLauncher;
import app.handler.ContentRequestHandler;

import app.trace.RequestTrace;
import app.log.LogHolder;
import app.result.HandleResult;

/**
 * Opens contact URLs by handing the URL to IntentLauncher with the stored context, and always
 * reports the request as handled once launched.
 */
public final class ContactRenviTroContentRequestHandler implements ContentRequestHandler {

    public final Context context;

    static {
        Registry.register(23, "ContactRenviTroContentRequestHandler");
    }

    @Override
    public final boolean canHandle(ContentRequest contentRequest) {
        // Selection depends only on the URL kind, so this handler claims every contact URL
        // regardless of other parameters.
        boolean canHandle = contentRequest.renviTro.isContactUrl();
        LogHolder.log.debug("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final HandleResult handle(ContentRequest request) {
        RequestTrace.trace(this, request);
        String contactUrl = request.renviTro.getUrl();
        IntentLauncher.openUrl(context, contactUrl);
        return HandleResult.Handled.INSTANCE;
    }

    public ContactRenviTroContentRequestHandler(Context context) {
        this.context = context;
    }
}
