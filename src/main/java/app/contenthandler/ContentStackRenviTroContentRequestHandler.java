package app.contenthandler;

import java.util.Objects;

import app.content.ContentRequest;
import app.di.ListCallbacks;
import app.di.TabSwitcher;
import content.stack.ContentStack;
import app.handler.ContentRequestHandler;
import app.result.HandleResult;

import app.trace.RequestTrace;

public final class ContentStackRenviTroContentRequestHandler implements ContentRequestHandler {

    public final ContentStack contentStack;
    public final TabSwitcher tabNavigator;
    public final ListCallbacks indexResolver;

    @Override
    public final boolean canHandle(ContentRequest contentRequest) {
        String cacheName = this.contentStack.cacheName;
        if (cacheName != null) {
            String tabId = contentRequest.renviTro.getTabId();
            // Claims a request only when the stack has a cache name, the URL names a different
            // tab, and that tab resolves to an index.
            return (tabId == null || cacheName.equals(tabId) || this.indexResolver.invoke(tabId) == null) ? false : true;
        }

        return false;
    }

    @Override
    public final HandleResult handle(ContentRequest request) {
        RequestTrace.trace(this, request);
        String tabId = request.renviTro.getTabId();
        // canHandle guarantees a tab id, so null here means handle was called without it.
        Objects.requireNonNull(tabId);

        Integer index = (Integer)indexResolver.invoke(tabId);
        // Falls back to tab 0 if the index no longer resolves between canHandle and handle.
        tabNavigator.switchTo(index != null ? index : 0, request);
        return HandleResult.Handled.INSTANCE;
    }

    public ContentStackRenviTroContentRequestHandler(ContentStack contentStack, ListCallbacks indexResolver, TabSwitcher tabNavigator) {
        this.contentStack = contentStack;
        this.indexResolver = indexResolver;
        this.tabNavigator = tabNavigator;
    }
}
