/*
 * Switches to another tab when a request names a native tab different from the current stack's.
 * canHandleContentRequest checks three things: the stack has a cacheName, the tab differs from it,
 * and indexResolver maps the tab to a non-null value. handleContentRequest then switches
 * tabNavigator to that index and passes the request along, so it relies on that check having run
 * first.
 */
package app.contenthandler;

import java.util.Objects;

import app.content.ContentRequest;
import kotlin.jvm.functions.Function1;
import app.di.TabSwitcher;
import content.stack.ContentStack;
import app.requesthandler.ContentRequestHandler;
import app.requestresult.ContentRequestResult;

import timber.log.Timber;

public final class ContentStackRenviTroContentRequestHandler implements ContentRequestHandler {

    public final ContentStack contentStack;
    public final TabSwitcher tabNavigator;
    /**
     * Maps a tab id to its Integer index, or to null when the tab is not known.
     */
    public final Function1 indexResolver;

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        String cacheName = this.contentStack.cacheName;
        // A stack without a cacheName never claims any request.
        if (cacheName != null) {
            String tabId = contentRequest.renviTro.getNativeTab();
            // Example: with cacheName "home", tab "home" is rejected. Tab "news" is accepted only
            // if indexResolver("news") is non-null, say 2.
            return (tabId == null || cacheName.equals(tabId) || this.indexResolver.invoke(tabId) == null) ? false : true;
        }

        return false;
    }

    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest request) {
        Timber.d("handleContentRequest: " + request);
        String tabId = request.renviTro.getNativeTab();
        // A request with no native tab throws NullPointerException here rather than switching.
        Objects.requireNonNull(tabId);

        Integer index = (Integer)indexResolver.invoke(tabId);
        // If the resolver returns null, the switch falls back to index 0.
        tabNavigator.switchTo(index != null ? index : 0, request);
        return ContentRequestResult.Handled.INSTANCE;
    }

    public ContentStackRenviTroContentRequestHandler(ContentStack contentStack, Function1 indexResolver, TabSwitcher tabNavigator) {
        this.contentStack = contentStack;
        this.indexResolver = indexResolver;
        this.tabNavigator = tabNavigator;
    }
}
