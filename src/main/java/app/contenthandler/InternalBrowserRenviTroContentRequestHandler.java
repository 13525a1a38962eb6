/*
 * Claims requests whose renviTro carries the parameter _renvitro_nativebrowser with the value
 * internal, and passes each such request to an injected handleModalContent function. The request
 * is reported as Handled once that function returns. Requests with any other value, or with no
 * such parameter, are left to other handlers.
 */
package app.contenthandler;

import java.util.Objects;

import kotlin.text.StringsKt;

import app.content.ContentRequest;
import app.function.RowMapper;
import kotlin.jvm.functions.Function1;
import app.requesthandler.ContentRequestHandler;
import renvitro.RenviTro;
import kotlin.Unit;

import timber.log.Timber;
import app.requestresult.ContentRequestResult;

public final class InternalBrowserRenviTroContentRequestHandler implements ContentRequestHandler {
    /**
     * Receives the full request; its Unit result is discarded.
     */
    public final Function1<ContentRequest, Unit> handleModalContent;

    static {
        StringsKt.take("InternalBrowserRenviTroContentRequestHandler", 23);
    }

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        RenviTro renviTro = contentRequest.renviTro;
        // Only URLs carrying _renvitro_nativebrowser=internal qualify; Objects.equals makes a
        // missing parameter simply fail the match.
        boolean canHandle = renviTro.hasParam("_renvitro_nativebrowser") && Objects.equals(renviTro.getParam("_renvitro_nativebrowser"), "internal");
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest request) {
        Timber.d("handleContentRequest: " + request);
        // Runs before Handled is returned, so an exception thrown here propagates to the caller.
        handleModalContent.invoke(request);
        return ContentRequestResult.Handled.INSTANCE;
    }

    public InternalBrowserRenviTroContentRequestHandler(Function1<? super ContentRequest, Unit> handleModalContent) {
        // The cast narrows the wildcard type without any runtime check, so the function is stored
        // as given.
        this.handleModalContent = (Function1<ContentRequest, Unit>) handleModalContent;
    }
}
