/*
 * Supplies services for the container, picked by kind: a FileStore, a HandlerChain for communicate
 * responses, a MenuLinkHandler, a LocationClient, or the session layout's tab bar. Each
 * constructing branch makes a new object per call. The menu link handler is given bound references
 * to the primary and secondary presenters' show methods and to the pipeline's
 * insert-at-current-index method. It can therefore route a request to either presenter or into the
 * pipeline without holding those objects itself. The tab-bar branch can return null.
 */
package app.di;

import api.SessionSnapshot;

import app.communicate.CommunicateRepository;
import app.content.ContentPipelineController;
import app.files.FileStore;
import app.function.BiFunction;
import app.function.Supplier;
import app.handlers.CommunicateHandler;
import app.handlers.HandlerChain;
import app.modal.ContentPresenter;
import app.tabs.TabBar;

import location.LocationClient;

import menu.MenuLinkHandler;

/**
 * Creates one of the container's dependencies; {@code kind} selects which one.
 */
public final class ServiceProvider implements Supplier {

    /**
     * 0 to 3 pick a specific object, and any other value returns the tab bar.
     */
    public final int kind;

    public final EntryPointDependenciesImpl container;

    public ServiceProvider(EntryPointDependenciesImpl container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final Object supply() {
        int kind = this.kind;
        // Stays null and serves as the tab-bar result when there is no session snapshot.
        TabBar tabBar = null;
        EntryPointDependenciesImpl container = this.container;
        switch (kind) {
            case 0:
                return new FileStore(container.context, container.getResourceProvider());
            case 1:
                {
                    CommunicateHandler handler = new CommunicateHandler((CommunicateRepository) container.communicateRepository.get(),
                            container.getResourceProvider());
                    // The chain gets the shared CommunicateResponseHandler instance first and the
                    // repository-backed CommunicateHandler second, in array order.
                    BiFunction[] handlers = {CommunicateResponseHandler.INSTANCE, handler};
                    return new HandlerChain(handlers, null);
                }
            case 2:
                // Both presenters are referenced through the same
                // ContentPresenter.show(ContentRequest) method, bound to different instances.
                return new MenuLinkHandler(new PrimaryShowRef(1, container.getPrimaryPresenter(), ContentPresenter.class, "show",
                        "show(Lmodolabs/kurogo/content/ContentRequest;)V", 0),
                        new SecondaryShowRef(1, container.getSecondaryPresenter(), ContentPresenter.class, "show",
                        "show(Lmodolabs/kurogo/content/ContentRequest;)V", 0),
                        new PipelineInsertRef(1, container.getContentPipeline(), ContentPipelineController.class,
                        "addContentRequestToPipelineAtCurrentIndex",
                        "addContentRequestToPipelineAtCurrentIndex(Lmodolabs/kurogo/content/ContentRequest;Z)V", 0));
            case 3:
                return LocationClient.Companion.create(container.context, container.getLocationProvider());
            default:
                {
                    SessionSnapshot value = (SessionSnapshot) container.getAppConfig().session.state.getValue();
                    // With no session snapshot yet the result is null; otherwise it is the
                    // snapshot layout's tab bar, which may itself be null.
                    return value != null ? value.layout.tabBar : tabBar;
                }
        }
    }
}
