/*
 * View binder whose BindingServices dependency is resolved through a lazy lookup held in
 * lazyModule. If this binder is a ScopeProvider, the lookup uses its own scope; otherwise it uses
 * the container's root scope. getKoin returns the global container from ContainerPlatform. bind
 * first requires all three of its arguments to be non-null.
 */
package plugin;

import androidx.lifecycle.ViewModel;

import binders.BindingServices;
import binders.ViewBinder;

import container.Container;

import di.ContainerPlatform;
import di.ScopeProvider;

import functions.Function0;

import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;

import scopes.CoroutineScope;
import scopes.LazySupport;

import viewbinding.ViewBinding;

public final class
ViewModelBinder implements ViewBinder
{
  public final Object lazyModule;

  public ViewModelBinder()
  {
    // Resolves the binding services lazily from the dependency container.
    final class ServicesLookup extends Lambda implements Function0 {
      ServicesLookup() { super(0); }
      @Override
      public final Object
      invoke()
      {
        ViewModelBinder binder = ViewModelBinder.this;

        // get is called with a null qualifier, so the unqualified BindingServices definition is
        // the one resolved.
        return ((Object) binder instanceof ScopeProvider
                ? ((ScopeProvider) (Object) binder).getScope()
                : ContainerPlatform.INSTANCE.getContainer().registry.rootScope)
            .get(Reflection.getOrCreateKotlinClass(BindingServices.class), null);
      }
    }

    this.lazyModule = LazySupport.lazy(new ServicesLookup());
  }

  @Override
  public final Container
  getKoin() { return ContainerPlatform.INSTANCE.getContainer(); }

  @Override
  public final void
  bind(CoroutineScope coroutineScope, ViewBinding binding, ViewModel viewModelImpl)
  {
    // Each check throws at once on a null argument. The third check reports the name "viewModel"
    // for viewModelImpl.
    Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
    Intrinsics.checkNotNullParameter(binding, "binding");
    Intrinsics.checkNotNullParameter(viewModelImpl, "viewModel");

    Intrinsics.checkNotNullExpressionValue(null, "getRoot(...)");
    LazySupport.bindLifecycle(null);
    throw null;
  }
}
