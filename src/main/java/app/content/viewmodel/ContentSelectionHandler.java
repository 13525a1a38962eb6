/*
 * Turns a WebViewViewModel into a ScopedFlow: it hands the stored scope and a new
 * LocationResultHandler, built from the model and the argument 2, to the dependencies'
 * flowFactory.
 */
package app.content.viewmodel;

import app.flow.ScopedFlow;
import app.location.LocationResultHandler;

public final class ContentSelectionHandler implements z4.l_2 {
  public ContentSelectionHandler(ViewModelDependencies dependencies, P4.f_2 scope) {
    this.dependencies = dependencies;
    this.scope = scope;
  }

  public final ViewModelDependencies dependencies;

  @Override
  public final Object invoke(Object o) {
    WebViewViewModel it = (WebViewViewModel) o;
    A4.m_2.e(it, "it");
    return (ScopedFlow) dependencies.flowFactory.m(this.scope, new LocationResultHandler(it, 2));
  }

  public final P4.f_2 scope;
}
