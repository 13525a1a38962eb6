/*
 * Immutable bundle that view models and their handlers read from. It holds the coroutine scope,
 * resource provider, activity lifecycle monitor, snackbar helper, theme and update sources, route
 * and content callbacks, and flowFactory. ContentSelectionHandler, for example, takes flowFactory
 * from it.
 */
package app.content.viewmodel;

import app.entry.EntryPointDependenciesImpl;
import app.lifecycle.ActivityClassAndLifecycleEvent;
import app.activity.ActivityLifecycleMonitor;
import app.lifecycle.ActivityResultEvent;
import app.ui.snackbar.SnackbarHelper;
import app.page.CachedPageUpdate;
import app.page.ContentMessageRequest;
import app.provider.ResourceProvider;
import app.theme.SiteTheme;

/** A struct that contains the dependencies needed to create a ViewModel. */
public final class ViewModelDependencies {
  /**
   * Assigned from a K4.f0_2 argument, so callers pass the narrower type while readers see K4.D_2.
   */
  public final K4.D_2 coroutineScope;
  public final ResourceProvider resourceProvider;
  public final ActivityLifecycleMonitor activityLifecycleMonitor;
  public final N4.f_2<ActivityResultEvent> activityResult;
  public final SnackbarHelper transientMessageHelper;
  public final N4.f_2<SiteTheme> siteTheme;
  public final N4.f_2<CachedPageUpdate> cachedPageUpdates;
  public final N4.f_2<ContentMessageRequest> updatedContentMessageRequests;
  public final EntryPointDependenciesImpl.RouteCallback routeCallback;
  /**
   * Used by ContentSelectionHandler to build a ScopedFlow from a scope and a
   * LocationResultHandler.
   */
  public final H4.m_2 flowFactory;
  public final EntryPointDependenciesImpl.ContentCallback contentCallback;
  public final N4.f_2<ActivityClassAndLifecycleEvent> activityClassAndLifecycleEvent;

  /**
   * Parameter types such as K4.f0_2 and N4.d0_2 must be assignable to the field types, K4.D_2 and
   * N4.f_2. The fields expose only the wider types.
   */
  public ViewModelDependencies(K4.f0_2 coroutineScope,
                               ResourceProvider resourceProvider,
                               ActivityLifecycleMonitor activityLifecycleMonitor,
                               N4.d0_2 activityResult,
                               SnackbarHelper transientMessageHelper,
                               N4.f_2 siteTheme,
                               N4.d0_2 cachedPageUpdates,
                               N4.d0_2 updatedContentMessageRequests,
                               EntryPointDependenciesImpl.RouteCallback routeCallback,
                               H4.m_2 flowFactory,
                               EntryPointDependenciesImpl.ContentCallback contentCallback,
                               N4.f_2 activityClassAndLifecycleEvent) {
    // Nine parameters pass through A4.m_2.e, each with its own name. routeCallback, flowFactory
    // and contentCallback do not.
    A4.m_2.e(coroutineScope, "coroutineScope");
    A4.m_2.e(resourceProvider, "resourceProvider");
    A4.m_2.e(activityLifecycleMonitor, "activityLifecycleMonitor");
    A4.m_2.e(activityResult, "activityResult");
    A4.m_2.e(transientMessageHelper, "transientMessageHelper");
    A4.m_2.e(siteTheme, "siteTheme");
    A4.m_2.e(cachedPageUpdates, "cachedPageUpdates");
    A4.m_2.e(updatedContentMessageRequests, "updatedContentMessageRequests");
    A4.m_2.e(activityClassAndLifecycleEvent, "activityClassAndLifecycleEvent");
    // Assignment happens only after all of the calls above have returned.
    this.coroutineScope = coroutineScope;
    this.resourceProvider = resourceProvider;
    this.activityLifecycleMonitor = activityLifecycleMonitor;
    this.activityResult = activityResult;
    this.transientMessageHelper = transientMessageHelper;
    this.siteTheme = siteTheme;
    this.cachedPageUpdates = cachedPageUpdates;
    this.updatedContentMessageRequests = updatedContentMessageRequests;
    this.routeCallback = routeCallback;
    this.flowFactory = flowFactory;
    this.contentCallback = contentCallback;
    this.activityClassAndLifecycleEvent = activityClassAndLifecycleEvent;
  }
  
}
