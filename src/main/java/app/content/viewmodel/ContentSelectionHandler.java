package app.content.viewmodel;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.flow.ScopedFlow;
import app.location.LocationResultHandler;

public final class ContentSelectionHandler implements Function1 {
  public ContentSelectionHandler(ViewModelDependencies dependencies, CoroutineScope scope) {
    this.dependencies = dependencies;
    this.scope = scope;
  }

  public final ViewModelDependencies dependencies;

  @Override
  public final Object invoke(Object o) {
    WebViewViewModel it = (WebViewViewModel) o;
    Intrinsics.checkNotNullParameter(it, "it");
    // Each call builds a new scoped flow for the given web view model in the stored scope.
    return (ScopedFlow) dependencies.flowFactory.m(this.scope, new LocationResultHandler(it, 2));
  }

  public final CoroutineScope scope;
}
