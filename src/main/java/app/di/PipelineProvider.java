/*
 * Supplies content-pipeline and storage pieces for the container, picked by kind: an activity
 * content launcher, a ContentRequestProcessor, a BiometricKeystore, the container's SourceManager,
 * or a FileCache. Most branches build a new object. Kind 3 instead hands back whatever the
 * container's sourceManager holder returns. The request processor gets the pipeline state, plugin
 * registry, message flow, web loader and primary event queue from the container. It gets the
 * toolbar through a deferred supplier.
 */
package app.di;

import activity.ActivityProvider;

import app.content.ActivityContentLauncher;
import app.content.ContentRequestProcessor;
import app.content.WebContentLoader;
import app.events.EventQueue;
import app.files.FileCache;
import app.function.Supplier;
import app.plugin.PluginRegistry;
import app.sources.SourceManager;

import app.biometric.BiometricKeystore;
import biometric.KeystoreStorage;

/**
 * Creates one of the container's dependencies; {@code kind} selects which one.
 */
public final class PipelineProvider implements Supplier {
    /**
     * 0 to 3 pick a specific object, and any other value builds a FileCache.
     */
    public final int kind;
    public final EntryPointDependenciesImpl container;

    public PipelineProvider(EntryPointDependenciesImpl container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final Object supply() {
        switch (kind) {
            case 0:
                {
                    EntryPointDependenciesImpl container = this.container;
                    // The launcher takes a reference to the activity provider's suspending
                    // getActivity, so the activity is fetched when a launch happens, not now.
                    return new ActivityContentLauncher(container.scope,
                            new LauncherActivityRef(1, container.getActivityProvider(), ActivityProvider.class, "getActivity",
                            "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0));
                }
            case 1:
                {
                    EntryPointDependenciesImpl container = this.container;
                    // RepositoryProvider kind 4 returns the menu controller's current toolbar
                    // value. Passing the supplier defers that read until the processor calls it.
                    return new ContentRequestProcessor(container.scope, container.getContentPipeline().pipelineState,
                            (PluginRegistry) container.pluginRegistry.get(), new RepositoryProvider(container, 4),
                            container.getContentStore().messages, container.getActivityProvider(),
                            (WebContentLoader) container.webContentLoader.get(), container.getContentEnvironment(),
                            (EventQueue) container.primaryEvents.get());
                }
            case 2:
                // Keystore storage is built on the application context held by the container.
                return new BiometricKeystore(new KeystoreStorage(this.container.context));
            case 3:
                // Delegates to the container's holder, so this branch only forwards the object it
                // supplies.
                return (SourceManager) this.container.sourceManager.get();
            default:
                {
                    EntryPointDependenciesImpl container = this.container;
                    return new FileCache(container.context, container.getResourceProvider());
                }
        }
    }
}
