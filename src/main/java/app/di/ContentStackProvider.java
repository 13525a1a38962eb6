/*
 * Supplies the content-stack side of the container: a ContentStackManager, a new EventQueue, a
 * ContentPresenter or a SyncManager, picked by kind. Each call builds a new object of the chosen
 * type. Collaborators such as event queues, the stack manager and the web loader come from the
 * container's holder fields. A presenter built here therefore reuses whatever stack manager and
 * secondary event queue those holders give out.
 */
package app.di;

import activity.ActivityProvider;

import app.content.WebContentLoader;
import app.events.EventQueue;
import app.function.Supplier;
import app.modal.ContentPresenter;
import app.stack.ContentStackManager;
import app.sync.SyncManager;

import flow.ValueFlow;

/**
 * Creates one of the container's dependencies; {@code kind} selects which one.
 */
public final class ContentStackProvider implements Supplier {
    /**
     * 0 is the stack manager, 1 an event queue, 2 a presenter, and any other value a sync manager.
     */
    public final int kind;
    public final EntryPointDependenciesImpl container;

    public ContentStackProvider(EntryPointDependenciesImpl container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final Object supply() {
        switch (kind) {
            case 0:
                {
                    EntryPointDependenciesImpl container = this.container;
                    // The stack manager takes both the primary and secondary event queues and a
                    // bound reference to the container's createContentStack(boolean, String), so
                    // stacks are created by the container when the manager needs one.
                    return new ContentStackManager(container.scope,
                            new CreateContentStackRef(2, container, EntryPointDependenciesImpl.class, "createContentStack",
                            "createContentStack(ZLjava/lang/String;)Lmodolabs/kurogo/content/stack/ContentStack;", 0),
                            new ContentStackCallback(container), new ContainerAction(container, 0),
                            (EventQueue) container.primaryEvents.get(), (EventQueue) container.secondaryEvents.get(),
                            new ContainerCallback(container, 1));
                }
            case 1:
                // Each call gives a new queue on the container scope; sharing one queue depends on
                // holders such as primaryEvents caching the result.
                return new EventQueue(this.container.scope);
            case 2:
                {
                    EntryPointDependenciesImpl container = this.container;
                    // The presenter gets the session state object itself, not a snapshot, plus the
                    // stack manager and secondary event queue from the container's holders.
                    return new ContentPresenter(container.scope, container.getTabs(), container.getAppConfig().session,
                            container.getContentEnvironment(),
                            new PresenterActivityRef(1, container.getActivityProvider(), ActivityProvider.class, "getActivity",
                            "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
                            (ContentStackManager) container.contentStackManager.get(),
                            (WebContentLoader) container.webContentLoader.get(), (EventQueue) container.secondaryEvents.get());
                }
            default:
                {
                    EntryPointDependenciesImpl container = this.container;
                    // The sync flow is cast to a raw ValueFlow; its element type is not checked
                    // here.
                    return new SyncManager(container.scope, (ValueFlow) container.syncFlow.get(), container.syncSettings);
                }
        }
    }
}
