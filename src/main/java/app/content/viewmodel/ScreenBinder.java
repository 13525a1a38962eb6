/*
 * Binds the navigation menu view model to its views. It collects tab data into a background-color
 * job, installs an item adapter resolved from Koin on the menu item list, and then collects menu
 * items into that adapter. The adapter must be installed before the menu item collector starts,
 * because that collector is given the same adapter instance.
 */
package app.content.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import app.adapter.AdapterUtils;
import app.adapter.ItemAdapter;
import app.content.viewbinding.FlowBindings;
import app.content.viewbinding.ViewBinder;
import app.biometric.DeferredProvider;
import app.databinding.NavigationMenuBinding;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenBinder implements ViewBinder {
   @Override
   public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel model) {
      NavigationMenuBinding binding = (NavigationMenuBinding)viewBinding;
      NavigationMenuViewModel viewModel = (NavigationMenuViewModel)model;
      Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
      Intrinsics.checkNotNullParameter(binding, "binding");
      Intrinsics.checkNotNullParameter(viewModel, "viewModel");
      FlowBindings.collectIn(viewModel.tabsLiveData, coroutineScope, new MenuBackgroundColorJob(binding, (Continuation)null));
      // Passed to the Koin lookup as the parameter source for the adapter, and built around this
      // binding's coroutine scope.
      DeferredProvider provider = new DeferredProvider(coroutineScope, 3);
      // resolve the adapter from Koin, using the component's own scope when it has one
      ItemAdapter adapter = (ItemAdapter)((Object)this instanceof KoinScopeComponent ? ((KoinScopeComponent)(Object)this).getScope() : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(ItemAdapter.class), null, provider);
      // The list shows this newly resolved adapter in place of any adapter it had before.
      AdapterUtils.replaceAdapter(binding.navigationMenuItems, adapter);
      FlowBindings.collectIn(viewModel.menuItemsLiveData, coroutineScope, new MenuLoadingIndicatorCollector(binding, adapter, (Continuation)null));
   }

   @Override
   public final Koin getKoin() {
      // Resolves the Koin instance through the component's default lookup.
      return KoinComponent.DefaultImpls.getKoin(this);
   }
}
