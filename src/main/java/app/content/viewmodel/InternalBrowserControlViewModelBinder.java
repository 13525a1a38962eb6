/*
 * Wires an InternalBrowserControlViewModel to its four-button control. Tint and enabled-state
 * values go from the model to the views, and clicks on the buttons go back to the model. Every
 * collection receives the same coroutineScope passed to bind.
 */
package app.content.viewmodel;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import kotlinx.coroutines.CoroutineScope;
import androidx.viewbinding.ViewBinding;

import android.widget.ImageButton;
import androidx.lifecycle.ViewModel;
import app.content.viewbinding.FlowBindings;
import app.content.viewbinding.ViewBinder;
import app.databinding.InternalBrowserControlViewModelBinding;

/** Binds browser control view model state and clicks to the buttons. */
public final class InternalBrowserControlViewModelBinder implements ViewBinder {

  @Override
  public final void bind(CoroutineScope coroutineScope, ViewBinding binding, ViewModel viewModel) {
    InternalBrowserControlViewModelBinding view = (InternalBrowserControlViewModelBinding) binding;
    InternalBrowserControlViewModel model = (InternalBrowserControlViewModel) viewModel;

    // Tint is applied through the whole binding rather than per button.
    FlowBindings.collectFlow(model.tintFlow, coroutineScope, new BrowserControlTintAction(view, null));

    // Bind the back button.
    ImageButton backButton = view.backButton;
    FlowBindings.collectValue(model.backEnabledFlow, coroutineScope, new BackButtonEnabledAction(backButton, null));
    FlowBindings.collectClicks(FlowBindings.clicks(backButton), coroutineScope, new GoBackAction(model, null));

    // Bind the forward button.
    ImageButton forwardButton = view.forwardButton;
    FlowBindings.collectValue(model.forwardEnabledFlow, coroutineScope, new ForwardButtonEnabledAction(forwardButton, null));
    FlowBindings.collectClicks(FlowBindings.clicks(forwardButton), coroutineScope, new GoForwardAction(model, null));

    // Bind the open external button.
    ImageButton openExternalButton = view.openExternalButton;
    FlowBindings.collectClicks(FlowBindings.clicks(openExternalButton), coroutineScope, new OpenExternalAction(model, null));
    // Besides the collected clicks, the open external button gets a direct
    // ExternalBrowserClickListener built on the model.
    openExternalButton.setOnClickListener(new ExternalBrowserClickListener(model));

    // Bind the refresh button.
    ImageButton refreshButton = view.refreshButton;
    // The null continuation makes this instance a template: each emitted value is handled by a
    // fresh instance made in its create.
    FlowBindings.collectValue(model.browserEnabledFlow, coroutineScope, new InternalBrowserEnabledCollector(refreshButton, null));
    // Each refresh click ends in InternalBrowserRefreshCollector emitting Action.REFRESH into the
    // model's actions.
    FlowBindings.collectClicks(FlowBindings.clicks(refreshButton), coroutineScope, new InternalBrowserRefreshCollector(model, null));
  }

  public InternalBrowserControlViewModelBinder() {}

  /**
   * Dependency lookups resolve against the global Koin instance.
   */
  @Override
  public final Koin getKoin() { return GlobalContext.INSTANCE.get(); }
}
