package app.contenthandler;

import java.util.Objects;

import app.registry.Registry;

import app.content.ContentRequest;
import app.function.RowMapper;
import app.handler.ContentRequestHandler;
import renvitro.RenviTro;
import app.core.Unit;

import app.trace.RequestTrace;
import app.log.LogHolder;
import app.result.HandleResult;

public final class InternalBrowserRenviTroContentRequestHandler implements ContentRequestHandler {
    public final RowMapper<ContentRequest, Unit> handleModalContent;

    static {
        Registry.register(23, "InternalBrowserRenviTroContentRequestHandler");
    }

    @Override
    public final boolean canHandle(ContentRequest contentRequest) {
        RenviTro renviTro = contentRequest.renviTro;
        // Only URLs carrying _renvitro_nativebrowser=internal qualify; Objects.equals makes a
        // missing parameter simply fail the match.
        boolean canHandle = renviTro.hasParams() && Objects.equals(renviTro.getParam("_renvitro_nativebrowser"), "internal");
        LogHolder.log.debug("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final HandleResult handle(ContentRequest request) {
        RequestTrace.trace(this, request);
        handleModalContent.invoke(request);
        return HandleResult.Handled.INSTANCE;
    }

    public InternalBrowserRenviTroContentRequestHandler(RowMapper<? super ContentRequest, Unit> handleModalContent) {
        // The unchecked cast is sound for calls, since a mapper accepting any supertype of
        // ContentRequest can take a ContentRequest.
        this.handleModalContent = (RowMapper<ContentRequest, Unit>) handleModalContent;
    }
}
