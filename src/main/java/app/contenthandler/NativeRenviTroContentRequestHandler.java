package app.contenthandler;

import kotlin.text.StringsKt;

import app.content.ContentRequest;
import app.location.DeferredFetch;
import app.session.Session;
import app.requestresult.ContentRequestResult;
import app.result.Reason;
import app.matching.SessionMatcher;
import app.requesthandler.ContentRequestHandler;
import app.handler.NativeRequestHandler;

import timber.log.Timber;

public final class NativeRenviTroContentRequestHandler implements ContentRequestHandler {

    public final NativeRequestHandler nativeHandler;
    public final DeferredFetch sessionProvider;

    static {
        StringsKt.take("NativeRenviTroContentRequestHandler", 23);
    }

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        boolean canHandle = contentRequest.renviTro.isNativeUrl();
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest request) {
        Timber.d("handleContentRequest: " + request);
        // Without a session the request is refused with Missing rather than falling through to the
        // native handler.
        Session session = (Session) sessionProvider.get();
        if (session == null) {
            return new ContentRequestResult.Unhandled(request, Reason.Missing.INSTANCE);
        }

        // A session that already matches the URL needs no further action, so this counts as
        // handled.
        if (SessionMatcher.matches(session, request.renviTro)) {
            return ContentRequestResult.Handled.INSTANCE;
        }

        // The native handler is tried only after both session checks, and its result is returned
        // unchanged.
        if (nativeHandler.canHandle(request)) {
            return nativeHandler.handle(request);
        }

        return new ContentRequestResult.Unhandled(request, Reason.Unsupported.INSTANCE);
    }

    public NativeRenviTroContentRequestHandler(NativeRequestHandler nativeHandler, DeferredFetch sessionProvider) {
        this.nativeHandler = nativeHandler;
        this.sessionProvider = sessionProvider;
    }
}
