package app.content.viewmodel;

import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.ViewModel;
import app.content.binder.BindingRegistry;
import app.content.binder.FlowBindings;
import app.content.binder.ViewBinder;
import app.databinding.InternalBrowserControlViewModelBinding;
import app.databinding.WebContentViewModelBinding;
import app.databinding.WebViewViewModelBinding;

/** Binds web view bindings to web content view models. */
public final class WebViewViewModelBinder implements ViewBinder {
  @Override
  public final void bind(K4.D_2 coroutineScope, D0.a_2 binding, ViewModel viewModel) {
    WebContentViewModelBinding view = (WebContentViewModelBinding) binding;
    WebContentViewModel model = (WebContentViewModel) viewModel;
    A4.m_2.e(coroutineScope, "coroutineScope");
    A4.m_2.e(view, "binding");
    A4.m_2.e(model, "viewModel");
    // Inflates the web view into the content container; the result is checked non-null before
    // binding starts.
    WebViewViewModelBinding webBinding =
        (WebViewViewModelBinding) FlowBindings.inflateInto(view.content, WebViewInflater.INSTANCE, 6);
    A4.m_2.b(webBinding);

    K4.b0_2.b(coroutineScope, null, null, new WebBindCoroutine(this, model, coroutineScope, webBinding, null), 3);

    // Bind the internal browser control view.
    FrameLayout frame = view.frame;
    // The control frame is shown only when model.nativeBrowser is true, but its controls are
    // inflated and bound either way.
    frame.setVisibility(model.nativeBrowser ? View.VISIBLE : View.GONE);
    InternalBrowserControlViewModelBinding drawerBinding =
        (InternalBrowserControlViewModelBinding)
            FlowBindings.inflateInto(frame, InternalBrowserControlInflater.INSTANCE, 6);
    A4.m_2.b(drawerBinding);
    // Both bind coroutines run in the caller's scope, so cancelling that scope stops both.
    K4.b0_2.b(coroutineScope, null, null, new WebContentBindCoroutine(this, model, coroutineScope, drawerBinding, null), 3);
  }

  public WebViewViewModelBinder() {
    // Resolves the binding registry lazily from the dependency scope.
    final class RegistryLookup extends A4.n_2 implements z4.a_2 {
      RegistryLookup() {
        super(0);
      }

      @Override
      public final Object b() {
        WebViewViewModelBinder binder = WebViewViewModelBinder.this;
        // Uses the binder's own scope when it provides one, otherwise the global one.
        return ((Object) binder instanceof H6.b_2 ? ((H6.b_2) (Object) binder).a() : H6.a_2.a_3.a().a.b)
            .a(A4.v_2.a(BindingRegistry.class), null);
      }
    }
    // The registry is looked up only on first access, not at construction.
    this.dependencies = K4.H_2.n(new RegistryLookup());
  }

  public final Object dependencies;

  @Override
  public final G6.a_2 c() { return H6.a_2.a_3.a(); }
}
