/*
 * Supplies several unrelated objects and one action, and the kind decides what target must be.
 * Kinds 0 to 4 cast target to EntryPointDependenciesImpl. Every other kind casts it to
 * ContentPresenter, so a mismatched pair fails with a ClassCastException. The container kinds
 * build a connectivity message view model, an event queue, a LoginRequestFactory, a shared
 * tab-state flow, or the default SharedPreferences. The presenter kind clears the presenter's
 * pending request and starts a refresh task, then returns the unit value.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.content.ConnectivityMessageViewModel;
import app.events.EventQueue;
import app.function.Supplier;
import app.modal.ContentPresenter;
import app.modal.RefreshTask;
import app.resources.ResourceProvider;

import async.AppScope;
import async.Launcher;
import async.Schedulers;
import async.ScopeOps;
import async.dispatch.BackgroundDispatcher;
import async.scope.MainDispatcherHolder;
import async.scope.ScopedContext;

import flow.CombinedFlow;
import flow.EventFlow;
import flow.MappedFlow;
import flow.SharingStrategy;
import flow.StateFlowSource;
import flow.ops.FlowOps;

import lang.UnitValue;

import login.LoginRequestFactory;

import runtime.Checks;

/**
 * Creates one of the dependencies; {@code kind} selects which one and how {@code target} is used.
 */
public final class SharedDependencyProvider implements Supplier {
    /**
     * 0 to 4 need a container target, and any other value needs a ContentPresenter target and
     * triggers a refresh.
     */
    public final int kind;
    public final Object target;

    public SharedDependencyProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object supply() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    EntryPointDependenciesImpl container = (EntryPointDependenciesImpl) target;
                    EventFlow messageEvents = container.messageEvents;
                    ResourceProvider resources = container.getResourceProvider();
                    AppScope scope = container.scope;
                    BackgroundDispatcher background = Schedulers.background;
                    // The view model's scope is the container scope with the main dispatcher
                    // added, so its work runs on the main thread.
                    ScopedContext mainScope = ScopeOps.plus(scope, MainDispatcherHolder.dispatcher);
                    return new ConnectivityMessageViewModel(messageEvents, resources, mainScope);
                }
            case 1:
                {
                    AppScope scope = ((EntryPointDependenciesImpl) target).scope;
                    return new EventQueue(scope);
                }
            case 2:
                {
                    EntryPointDependenciesImpl container = (EntryPointDependenciesImpl) target;
                    // LoginRequestSupplier kind 2 is bound to the container, so the factory gets
                    // its inputs on demand.
                    LoginRequestSupplier supplier = new LoginRequestSupplier(container, 2);
                    return new LoginRequestFactory(supplier);
                }
            case 3:
                {
                    EntryPointDependenciesImpl container = (EntryPointDependenciesImpl) target;
                    StateFlowSource configState = container.getAppConfig().configState;
                    MappedFlow mapped = new MappedFlow(configState, 0);
                    ConfigFlowMapper mapper = new ConfigFlowMapper(mapped);
                    StateFlowSource tabState = container.getAppConfig().tabState;
                    TabStateCombiner combiner = new TabStateCombiner(3, null);
                    // Combines the mapped config with the tab state through TabStateCombiner and
                    // shares the result in the container scope with the default sharing strategy.
                    // Collectors then share one upstream instead of each restarting it.
                    return FlowOps.toShared(new CombinedFlow(mapper, tabState, combiner), container.scope, SharingStrategy.Options.DEFAULT, 1);
                }
            case 4:
                {
                    Context context = ((EntryPointDependenciesImpl) target).context;
                    // Uses the package name plus "_preferences", the file Android's default shared
                    // preferences use, in private mode 0. A package a.b reads the file
                    // a.b_preferences.
                    SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences",
                            0);
                    Checks.valueNotNull(sharedPreferences, "getDefaultSharedPreferences(...)");
                    return sharedPreferences;
                }
            default:
                {
                    ContentPresenter presenter = (ContentPresenter) target;
                    // The pending request is cleared before the refresh task is launched, so the
                    // cleared state is already set when the task starts.
                    presenter.pendingRequest = null;
                    // Launches the refresh in the presenter's own scope and returns without
                    // waiting for it to finish.
                    Launcher.launch(presenter.scope, null, null, new RefreshTask(presenter, null), 3);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
