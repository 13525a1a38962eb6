/*
 * Binds a WebContentViewModel to its container by inflating two child bindings and launching one
 * coroutine for each in the passed scope. A web view goes into content and an internal browser
 * control goes into frame. Further setup happens inside WebBindCoroutine and
 * WebContentBindCoroutine, and bind does not wait for either. A lazily resolved BinderFactory is
 * kept in dependencies.
 */
package app.content.viewmodel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Lazy;

import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.ViewModel;
import app.content.viewbinding.BinderFactory;
import app.content.viewbinding.FlowBindings;
import app.content.viewbinding.ViewBinder;
import app.databinding.InternalBrowserControlViewModelBinding;
import app.databinding.WebContentViewModelBinding;
import app.databinding.WebViewViewModelBinding;

/** Binds web view bindings to web content view models. */
public final class WebViewViewModelBinder implements ViewBinder {
  @Override
  public final void bind(CoroutineScope coroutineScope, ViewBinding binding, ViewModel viewModel) {
    WebContentViewModelBinding view = (WebContentViewModelBinding) binding;
    WebContentViewModel model = (WebContentViewModel) viewModel;
    Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
    Intrinsics.checkNotNullParameter(view, "binding");
    Intrinsics.checkNotNullParameter(model, "viewModel");
    WebViewViewModelBinding webBinding =
        (WebViewViewModelBinding) FlowBindings.inflateInto(view.content, WebViewInflater.INSTANCE);
    Intrinsics.checkNotNull(webBinding);

    // The coroutine receives this binder, the model, the scope and the new web binding. It is a
    // child of coroutineScope and is cancelled along with it.
    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WebBindCoroutine(this, model, coroutineScope, webBinding, null));

    // Bind the internal browser control view.
    FrameLayout frame = view.frame;
    // nativeBrowser only controls visibility: the control is still inflated and bound when the
    // frame is hidden.
    frame.setVisibility(model.nativeBrowser ? View.VISIBLE : View.GONE);
    InternalBrowserControlViewModelBinding drawerBinding =
        (InternalBrowserControlViewModelBinding)
            FlowBindings.inflateInto(frame, InternalBrowserControlInflater.INSTANCE);
    Intrinsics.checkNotNull(drawerBinding);
    // Launched after the web coroutine, but the order in which the two run depends on the scope's
    // dispatcher.
    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WebContentBindCoroutine(this, model, coroutineScope, drawerBinding, null));
  }

  public WebViewViewModelBinder() {
    // Resolves the binding registry lazily from the dependency scope.
    final class RegistryLookup extends Lambda implements Function0 {
      RegistryLookup() {
        super(0);
      }

      @Override
      public final Object invoke() {
        WebViewViewModelBinder binder = WebViewViewModelBinder.this;
        // Uses the binder's own Koin scope when it is a KoinScopeComponent, otherwise the root
        // scope of the global Koin. A missing BinderFactory definition therefore fails on first
        // access, not at construction.
        return ((Object) binder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) binder).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(BinderFactory.class), null, null);
      }
    }
    // lazy defers the lookup until dependencies.getValue is first called, so Koin must be started
    // by then.
    this.dependencies = LazyKt.lazy(new RegistryLookup());
  }

  public final Lazy<BinderFactory> dependencies;

  @Override
  public final Koin getKoin() { return GlobalContext.INSTANCE.get(); }
}
