/*
 * Supplies web-content and link-handling pieces for the container, picked by kind: a download
 * handler, a WebContentLoader, a chain of link handlers, a WebViewController, the current toolbar
 * view model, the ApiClient, or a RequestBuilder. Branches that construct an object make a new one
 * per call. The toolbar and ApiClient branches hand back values already held elsewhere. The loader
 * is wired to the download handler through a bound reference to startDownload. It therefore
 * depends on whatever webDownloadHandler holder the container has, which is case 0 if that holder
 * is built from this class.
 */
package app.di;

import android.content.Context;

import java.util.List;

import api.ApiClient;
import api.RequestBuilder;

import app.cache.ContentCache;
import app.content.WebContentLoader;
import app.content.WebDownloadHandler;
import app.content.viewmodel.WebViewController;
import app.env.ContentEnvironment;
import app.files.FileCache;
import app.files.FileStore;
import app.function.BiFunction;
import app.function.Supplier;
import app.links.CallbackLinkHandler;
import app.links.ContextLinkHandler;
import app.links.DefaultLinkHandler;
import app.links.FallbackLinkHandler;
import app.links.LinkHandler;
import app.links.LinkHandlerChain;
import app.navigation.NavigationCallback;
import app.plugin.PluginLoader;
import app.resources.ResourceProvider;
import app.toolbar.ToolbarViewModel;

import async.AppScope;

import net.RequestExecutor;

import util.ArrayUtils;

/**
 * Creates one of the container's dependencies; {@code kind} selects which one.
 */
public final class RepositoryProvider implements Supplier {
    /**
     * 0 to 5 pick a specific object, and any other value, negative ones included, builds a
     * RequestBuilder.
     */
    public final int kind;
    public final EntryPointDependenciesImpl container;

    public RepositoryProvider(EntryPointDependenciesImpl container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final Object supply() {
        int kind = this.kind;
        EntryPointDependenciesImpl container = this.container;
        switch (kind) {
            case 0:
                {
                    Context context = container.context;
                    AppScope scope = container.scope;
                    FileCache fileCache = (FileCache) container.fileCache.get();
                    FileStore fileStore = (FileStore) container.fileStore.get();
                    ContentCache contentCache = (ContentCache) container.contentCache.get();
                    // The handler shares the container's file cache, file store and content cache
                    // holders, so downloads and the web loader see the same content cache.
                    return new WebDownloadHandler(context, scope, fileCache, fileStore, contentCache);
                }
            case 1:
                {
                    AppScope scope = container.scope;
                    ResourceProvider resources = container.getResourceProvider();
                    RequestExecutor requestExecutor = (RequestExecutor) container.requestExecutor.get();
                    ContentCache contentCache = (ContentCache) container.contentCache.get();
                    PluginLoader pluginLoader = (PluginLoader) container.pluginLoader.get();
                    ContentEnvironment environment = container.getContentEnvironment();
                    WebDownloadHandler downloadHandler = (WebDownloadHandler) container.webDownloadHandler.get();
                    // Bound reference to WebDownloadHandler.startDownload(WebContentRequest),
                    // which returns a boolean; the loader calls it to hand requests to the
                    // download handler.
                    StartDownloadRef startDownload = new StartDownloadRef(1, downloadHandler, WebDownloadHandler.class, "startDownload",
                            "startDownload(Lmodolabs/kurogo/content/WebContentRequest;)Z", 8);
                    BiFunction downloadCallback = (BiFunction) container.downloadCallback.get();
                    // Argument order must match WebContentLoader's constructor; the download
                    // callback comes from a separate holder, not from the download handler.
                    return new WebContentLoader(scope, resources, requestExecutor, contentCache, pluginLoader, environment,
                            startDownload, downloadCallback);
                }
            case 2:
                {
                    DefaultLinkHandler defaultHandler = new DefaultLinkHandler();
                    Context context = container.context;
                    LinkCallback callback = new LinkCallback(container);
                    // The context handler is given a callback bound to the container, and the
                    // callback handler a container action.
                    ContextLinkHandler contextHandler = new ContextLinkHandler(context, callback);
                    ContainerAction action = new ContainerAction(container, 1);
                    CallbackLinkHandler callbackHandler = new CallbackLinkHandler(context, action);
                    int flags = LinkHandlerConfig.flags;
                    // The list order is default, context, callback, then fallback, and it is the
                    // order LinkHandlerChain receives; FallbackLinkHandler sits last.
                    List list = ArrayUtils.asList(new LinkHandler[]{defaultHandler, contextHandler, callbackHandler, new FallbackLinkHandler()});
                    return new LinkHandlerChain(list);
                }
            case 3:
                {
                    AppScope scope = container.scope;
                    NavigationCallback navigationCallback = new NavigationCallback(container, 1);
                    ContainerCallback containerCallback = new ContainerCallback(container, 2);
                    // The controller gets navigation and container callbacks bound to the
                    // container, not direct references to other dependencies.
                    return new WebViewController(scope, navigationCallback, containerCallback);
                }
            case 4:
                // Reads the toolbar value at the moment supply runs, so later changes to the menu
                // controller's toolbar need another supply call to be seen.
                return (ToolbarViewModel) container.getMenuController().toolbar.getValue();
            case 5:
                return (ApiClient) container.apiClient.get();
            default:
                {
                    RequestExecutor requestExecutor = (RequestExecutor) container.requestExecutor.get();
                    ContentEnvironment environment = container.getContentEnvironment();
                    // A new builder per call, over the shared request executor and the content
                    // environment.
                    return new RequestBuilder(requestExecutor, environment);
                }
        }
    }
}
