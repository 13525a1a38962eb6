/*
 * Builds one of five objects from an EntryPointDependenciesImpl each time supply() is called: a
 * location client, the communicate repository, the menu panel, the content screen coordinator, or
 * the current session snapshot. Inputs come from the container's getters and from its holder
 * fields through get(), so one supply call can cause other dependencies to be created first.
 * Several arguments are method references or other Supplier instances bound to the container, so
 * the built object reads those values when it calls them, not when supply runs. Every kind value
 * outside 0 to 3 lands in the session-snapshot branch.
 */
package app.di;

import activity.ActivityProvider;

import api.ApiEntry;
import api.ContentSettings;
import api.SessionSnapshot;

import app.communicate.CommunicateRepository;
import app.communicate.SafeRequestKt;
import app.content.ContentPipelineController;
import app.content.ContentRequestProcessor;
import app.content.ContentScreenCoordinator;
import app.content.LoginWorkflowDependencies;
import app.function.Supplier;
import app.modal.ContentPresenter;
import app.plugin.PluginEvents;
import app.plugin.PluginRegistry;
import plugin.PluginSession;
import app.plugin.SettingsFlow;
import app.resources.ResourceProvider;
import app.sources.SourceFlow;
import app.state.AppStateStore;
import app.state.AppStatus;
import app.state.RouteStateStore;
import app.tabs.Tab;
import app.toolbar.ToolbarAction;

import async.AppScope;

import app.biometric.BiometricKeystore;

import flow.CombinedFlow;
import flow.ConstantFlow;
import flow.MappedFlow;
import flow.MutableValue;
import flow.SharedState;
import flow.StateFlowSource;
import flow.ValueFlow;
import flow.internal.MergedFlow;
import flow.ops.FlowOps;

import http.HttpClient;

import renvitro.KurogoRouteParser;

import location.LocationClient;
import location.LocationSettings;

import login.LoginRequestFactory;
import login.LoginWorkflow;

import menu.MenuLinkHandler;
import menu.MenuPanel;

import net.HttpClients;
import net.NetworkMonitor;

import runtime.Checks;

/**
 * Creates one of the container's dependencies; {@code kind} selects which one.
 */
public final class ComponentProvider implements Supplier {

    /**
     * Fixed at construction. 0 to 3 pick a specific object, and any other value, negative ones
     * included, returns the session snapshot.
     */
    public final int kind;

    public final EntryPointDependenciesImpl container;

    /**
     * Neither argument is checked; a null container fails only when supply() first uses it.
     */
    public ComponentProvider(EntryPointDependenciesImpl container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    /**
     * Cases 1 to 3 construct a new object with new on every call, so any sharing of one instance
     * is up to the holder that calls supply.
     */
    @Override
    public final Object supply() {
        int kind = this.kind;
        EntryPointDependenciesImpl container = this.container;
        switch (kind) {
            case 0:
                // Same construction as ServiceProvider's kind 3, from the app context and the
                // container's location provider.
                return LocationClient.Companion.create(container.context, container.getLocationProvider());
            case 1:
                {
                    StateFlowSource communicateConfig = container.getAppConfig().communicateConfig;
                    // The repository reads its configuration through this flow over the
                    // communicate config, not through a value copied now.
                    MappedFlow source = new MappedFlow(communicateConfig, 0);
                    HttpClient client = HttpClients.getClient();
                    Checks.valueNotNull(client, "getClient(...)");
                    // Reference to SafeRequestKt.communicateGetRequest bound to the shared HTTP
                    // client; the name and signature strings identify the target method. It is
                    // passed to the repository as its request function.
                    ContentBridgeFactory getRequest = new ContentBridgeFactory(2, client, SafeRequestKt.class, "communicateGetRequest",
                            "communicateGetRequest(Lokhttp3/OkHttpClient;Lmodolabs/kurogo/api/updated/communicate/CommunicateRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            1);
                    return new CommunicateRepository(source, getRequest);
                }
            case 2:
                {
                    // Casts the holder's result. A holder that yields some other type fails here
                    // with a ClassCastException.
                    MenuLinkHandler menuLinkHandler = (MenuLinkHandler) container.menuLinkHandler.get();
                    MenuLinkClickRef onClickMenuLink = new MenuLinkClickRef(1, menuLinkHandler, MenuLinkHandler.class, "onClickMenuLink",
                            "onClickMenuLink(Lmodolabs/kurogo/api/updated/MenuLink;)V", 0);
                    AppScope scope = container.scope;
                    ResourceProvider resources = container.getResourceProvider();
                    ActivityProvider activityProvider = container.getActivityProvider();
                    MenuActivityRef getActivity = new MenuActivityRef(1, activityProvider, ActivityProvider.class, "getActivity",
                            "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
                    // ServiceProvider kind 4 falls to its default branch, which returns the
                    // session layout's tab bar, or null while no session snapshot exists. The
                    // panel gets the supplier, so it sees the tab bar current when it asks.
                    ServiceProvider tabBarSupplier = new ServiceProvider(container, 4);
                    ToolbarAction toolbarAction = new ToolbarAction(container, 3);
                    return new MenuPanel(scope, resources, getActivity, onClickMenuLink, tabBarSupplier, toolbarAction);
                }
            case 3:
                {
                    StateFlowSource loginConfig = container.getAppConfig().loginConfig;
                    SharedState sessionFlow = container.sessionFlow;
                    MappedFlow sessionSource = new MappedFlow(sessionFlow, 0);
                    StateFlowSource configState = container.getAppConfig().configState;
                    // Bound reference to configState's getValue(), so login code reads the config
                    // value current at the time it calls it.
                    ContentRouterDispatch valueRef = new ContentRouterDispatch(configState, MutableValue.class, "value", "getValue()Ljava/lang/Object;", 0);
                    LoginRequestFactory loginRequestFactory = (LoginRequestFactory) container.loginRequestFactory.get();
                    BiometricKeystore keystore = (BiometricKeystore) container.biometricKeystore.get();
                    AuthenticationFlow generateNewKey = new AuthenticationFlow(0, keystore, BiometricKeystore.class, "generateNewKey", "generateNewKey()Z", 8);
                    LoginWorkflow loginWorkflow = (LoginWorkflow) container.loginWorkflow.get();
                    AppLockUpdater onLoginApiResponse = new AppLockUpdater(1, loginWorkflow, LoginWorkflow.class, "onLoginApiResponse",
                            "onLoginApiResponse(Lmodolabs/kurogo/api/updated/LoginApiResponse;)V", 0);
                    // ServiceProvider kind 3 builds a location client the same way as case 0 here,
                    // on demand, when the login code asks for one.
                    ServiceProvider locationClientSupplier = new ServiceProvider(container, 3);
                    LocationSettings locationSettings = container.locationSettings;
                    KurogoRouteParser parser = KurogoRouteParser.INSTANCE;
                    RenviTroFactory createUrl = new RenviTroFactory(1, parser, KurogoRouteParser.class, "create",
                            "create(Ljava/lang/String;)Lmodolabs/kurogo/renvitro/RenviTro;", 0);
                    // Bundles everything the login workflow needs. Argument order must match
                    // LoginWorkflowDependencies' constructor, since several parameters share broad
                    // flow and reference types.
                    LoginWorkflowDependencies loginDependencies = new LoginWorkflowDependencies(loginConfig, sessionSource, valueRef,
                            loginRequestFactory, generateNewKey, onLoginApiResponse, locationClientSupplier, locationSettings, createUrl);
                    AppScope scope = container.scope;
                    ApiEntry appConfig = container.getAppConfig();
                    ContentPipelineController pipeline = container.getContentPipeline();
                    ContentRequestProcessor processor = (ContentRequestProcessor) container.contentRequestProcessor.get();
                    ContentPresenter primaryPresenter = container.getPrimaryPresenter();
                    ContentPresenter secondaryPresenter = container.getSecondaryPresenter();
                    NetworkMonitor networkMonitor = (NetworkMonitor) container.networkMonitor.get();
                    ValueFlow<Tab> tabFlow = container.getTabFlow();
                    // Reading menuPanel through its holder may run case 2 of this same class,
                    // which in turn reads menuLinkHandler and the activity provider.
                    MenuPanel menuPanel = (MenuPanel) container.menuPanel.get();
                    PluginSession pluginSession = container.getMenuController();
                    PluginRegistry pluginRegistry = (PluginRegistry) container.pluginRegistry.get();
                    AppStateStore appStateStore = (AppStateStore) container.appStateStore.get();
                    RouteStateStore routeStateStore = (RouteStateStore) container.routeStateStore.get();
                    PluginEvents pluginEvents = (PluginEvents) container.pluginEvents.get();
                    AppStatus.Initial initial = AppStatus.Initial.INSTANCE;
                    ConstantFlow initialFlow = new ConstantFlow(initial, 0);
                    MappedFlow mappedSources = container.getAppConfig().mappedSources;
                    // Status flow made of a constant AppStatus.Initial flow combined with a
                    // SourceFlow over the config's mapped sources.
                    MergedFlow statusFlow = FlowOps.combineWith(initialFlow, new SourceFlow(mappedSources, 3));
                    ContentSettings contentSettings = container.getAppConfig().contentSettings;
                    SettingsFlow settingsFlow = new SettingsFlow(contentSettings, 1);
                    StateCombiner combiner = new StateCombiner(3, null);
                    // Status and content settings are joined by StateCombiner into one flow, the
                    // coordinator's last constructor argument.
                    CombinedFlow combined = new CombinedFlow(statusFlow, settingsFlow, combiner);
                    return new ContentScreenCoordinator(scope, appConfig, pipeline, processor, loginDependencies, primaryPresenter,
                            secondaryPresenter, networkMonitor, tabFlow, menuPanel, pluginSession, pluginRegistry, appStateStore,
                            routeStateStore, pluginEvents, combined);
                }
            default:
                // Reads the session state's current value. It may be null, which ServiceProvider's
                // tab-bar branch checks for before dereferencing.
                return (SessionSnapshot) container.getAppConfig().session.state.getValue();
        }
    }
}
