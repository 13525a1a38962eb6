/*
 * Supplier that builds one of several lazily created objects, chosen by kind, from a single
 * untyped owner. The options are a configured LocationRequest, the completion of a deferred
 * result, a cached location fetch, a disposable tied to an adapter's coroutine scope, a toolbar
 * view model for a content dialog, or a lazy view factory for the application. The owner's runtime
 * type must match the kind, or supply fails with ClassCastException. Case 1 only completes the
 * owner deferred and returns the unit value.
 */
package app.location;

import app.activity.ViewSupplier;

import app.adapter.ItemAdapter;

import api.LocationFetcher;
import api.ModalConfig;

import auth.AuthRequestFactory;

import com.google.android.gms.location.LocationRequest;

import concurrent.DeferredResult;
import concurrent.Disposables;

import content.ConfigSelectorFlow;

import core.UnitValue;

import factory.LazyViewFactory;

import flow.ActionSourceFlow;
import flow.DefaultCombiner;
import flow.Flow;
import flow.MutableValueFlow;

import app.function.Supplier;

import intrinsics.NullChecks;

import app.modal.ContentDialogFragment;
import app.modal.ModalDependencies;

import welbemex.kurogo.application.KurogoApplication;

import routing.StackRouteResolver;

import app.toolbar.ToolbarViewModel;
import app.toolbar.UnitActionSource;

public final class LazyProviderFactory implements Supplier {
    public final int kind;
    public final Object owner;

    public LazyProviderFactory(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object supply() {
        switch (kind) {
            case 0: {
                // request used for the location updates of the provider
                LocationRequest locationRequest = LocationRequest.n();
                locationRequest.p();
                // The numbers 10000 and 500 are the same values PlayServicesLocationProvider
                // passes to setInterval and setSmallestDisplacement in its own lazy request.
                locationRequest.d = 10000L;
                locationRequest.h = 500.0F;
                return locationRequest;
            }
            case 1: {
                DeferredResult deferred = (DeferredResult) owner;
                UnitValue unit = UnitValue.INSTANCE;
                // The same unit instance both completes the deferred and is returned.
                deferred.complete(unit);
                return unit;
            }
            case 2: {
                LocationFetcher fetcher = (LocationFetcher) this.owner;
                // The cache key is read from keyProvider on every supply call, so a changed key
                // takes effect on the next call.
                return fetcher.resourceCache.fetch((LocationQuery) fetcher.keyProvider.get(), 300000L);
            }
            case 3: {
                ItemAdapter adapter = (ItemAdapter) owner;
                return Disposables.create(adapter.coroutineScope, StackRouteResolver.create());
            }
            case 4: {
                ContentDialogFragment fragment = (ContentDialogFragment) owner;
                ModalDependencies modalDependencies = fragment.modalDependencies;
                // An unset modalDependencies ends the call with an exception before any flow or
                // view model is built.
                if (modalDependencies == null) {
                    NullChecks.throwUninitialized("modalDependencies");
                    throw null;
                }
                Flow<ModalConfig> configFlow = modalDependencies.configFlow;
                // The toolbar flow and the source flow below both come from the same configFlow,
                // so the view model's inputs stay consistent with one config stream.
                ContentDialogFragment.ToolbarFlowMapper toolbarFlow = new ContentDialogFragment.ToolbarFlowMapper(new ConfigSelectorFlow(configFlow, 1));
                ActionSourceFlow actionFlow = new ActionSourceFlow(UnitActionSource.instance, 0);
                if (modalDependencies == null) {
                    NullChecks.throwUninitialized("modalDependencies");
                    throw null;
                }
                ContentDialogFragment.ToolbarFlowSource sourceFlow = new ContentDialogFragment.ToolbarFlowSource(configFlow);
                ToolbarViewModel viewModel = new ToolbarViewModel(toolbarFlow, actionFlow, DefaultCombiner.DEFAULT, sourceFlow);
                MutableValueFlow enabled = viewModel.enabled;
                // The view model is returned already enabled, because its enabled flow is set to
                // TRUE before it is handed out.
                enabled.update(null, Boolean.TRUE);
                return viewModel;
            }
            default: {
                KurogoApplication application = (KurogoApplication) this.owner;
                LazyViewFactory factory = new LazyViewFactory(new ViewSupplier(application, 3), new AuthRequestFactory(2));
                return factory;
            }
        }
    }
}
