/*
 * Declares what the dependency container exposes: one getter per shared object, plus the lifecycle
 * calls initialize, pause, resume and clearState. ScopeProvider returns its cached
 * EntryPointDependenciesImpl as this type, so callers reach the container only through these
 * members. Return types do not always follow the getter names; getTabs, for example, returns a
 * ModalDependenciesRegistry.
 */
package app.di;

import flow.ObservableValue;
import flow.SharedState;

import app.content.ConnectivityMessageViewModel;
import app.content.ContentScreenCoordinator;
import app.content.DownloadManager;
import app.content.MessagingSourceResolver;
import app.content.viewmodel.WebViewState;
import app.modal.ModalDependenciesRegistry;
import plugin.PluginSession;

import renvitro.KurogoRoute;

import location.LocationProvider;

public interface AppComponent {
    KurogoRoute getRouter();
    ModalDependenciesRegistry getTabs();

    MessagingSourceResolver getContentLoader();

    ContentScreenCoordinator getPipeline();

    ConnectivityMessageViewModel getContentStore();

    WebViewState getPreferencesStore();

    SharedState getSessionStore();

    ObservableValue<Boolean> getLoginState();

    DownloadManager getDownloadManager();

    PluginSession getMenuController();

    LocationProvider getLocationProvider();

    void initialize();

    void pause();

    void resume();

    void clearState();
}
