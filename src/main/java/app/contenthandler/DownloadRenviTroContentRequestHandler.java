/*
 * Claims every request whose renviTro is a download, then lets the injected canDownload function
 * decide the result. If it returns true, the request counts as Handled; if it returns false, the
 * request comes back wrapped in Unhandled.
 */
package app.contenthandler;

import kotlin.text.StringsKt;

import app.content.ContentRequest;
import app.location.ProviderFunctionAdapter;
import kotlin.jvm.functions.Function1;
import app.requesthandler.ContentRequestHandler;

import timber.log.Timber;
import app.requestresult.ContentRequestResult;

public final class DownloadRenviTroContentRequestHandler implements ContentRequestHandler {

    /**
     * Called once per handleContentRequest with the whole request; its Boolean answer alone picks
     * the result.
     */
    public final Function1<? super ContentRequest, Boolean> canDownload;

    static {
        StringsKt.take("DownloadRenviTroContentRequestHandler", 23);
    }

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        boolean canHandle = contentRequest.renviTro.isDownload();
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest request) {
        Timber.d("handleContentRequest: " + request);
        // The cast unboxes the returned Boolean, so a null return throws NullPointerException
        // instead of choosing a branch.
        return (Boolean) this.canDownload.invoke(request) ? ContentRequestResult.Handled.INSTANCE : new ContentRequestResult.Unhandled(request);
    }

    public DownloadRenviTroContentRequestHandler(Function1<? super ContentRequest, Boolean> canDownload) {
        this.canDownload = canDownload;
    }
}
