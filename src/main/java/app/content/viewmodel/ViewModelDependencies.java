package app.content.viewmodel;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.SharedFlow;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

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
  public final CoroutineScope coroutineScope;
  public final ResourceProvider resourceProvider;
  public final ActivityLifecycleMonitor activityLifecycleMonitor;
  public final Flow<ActivityResultEvent> activityResult;
  public final SnackbarHelper transientMessageHelper;
  public final Flow<SiteTheme> siteTheme;
  public final Flow<CachedPageUpdate> cachedPageUpdates;
  public final Flow<ContentMessageRequest> updatedContentMessageRequests;
  public final EntryPointDependenciesImpl.RouteCallback routeCallback;
  public final Function2 flowFactory;
  public final EntryPointDependenciesImpl.ContentCallback contentCallback;
  public final Flow<ActivityClassAndLifecycleEvent> activityClassAndLifecycleEvent;

  /**
   * routeCallback, flowFactory and contentCallback are not null-checked, unlike the other
   * arguments, so they may be null.
   */
  public ViewModelDependencies(CoroutineScope coroutineScope,
                               ResourceProvider resourceProvider,
                               ActivityLifecycleMonitor activityLifecycleMonitor,
                               SharedFlow activityResult,
                               SnackbarHelper transientMessageHelper,
                               Flow siteTheme,
                               SharedFlow cachedPageUpdates,
                               SharedFlow updatedContentMessageRequests,
                               EntryPointDependenciesImpl.RouteCallback routeCallback,
                               Function2 flowFactory,
                               EntryPointDependenciesImpl.ContentCallback contentCallback,
                               Flow activityClassAndLifecycleEvent) {
    Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
    Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
    Intrinsics.checkNotNullParameter(activityLifecycleMonitor, "activityLifecycleMonitor");
    Intrinsics.checkNotNullParameter(activityResult, "activityResult");
    Intrinsics.checkNotNullParameter(transientMessageHelper, "transientMessageHelper");
    Intrinsics.checkNotNullParameter(siteTheme, "siteTheme");
    Intrinsics.checkNotNullParameter(cachedPageUpdates, "cachedPageUpdates");
    Intrinsics.checkNotNullParameter(updatedContentMessageRequests, "updatedContentMessageRequests");
    Intrinsics.checkNotNullParameter(activityClassAndLifecycleEvent, "activityClassAndLifecycleEvent");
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
