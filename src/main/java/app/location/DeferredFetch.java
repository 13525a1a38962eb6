/*
 * Runs one of five deferred lookups, chosen by kind, against the target passed in. Kind 0 wires a
 * LocationServiceEnabler whose enable step is a function reference to
 * EnableLocationServiceRequester.enableLocationService, with a requester that reaches activities
 * through a reference to ActivityLifecycleMonitor.getActivity. Kind 1 takes the sequencing
 * executor from an ApiSequencer's dependencies, and kind 2 calls a supplier, falling back to an
 * empty list on an SSL peer failure. Kind 3 reads the current ActivityState from a
 * MainController's store, and the remaining kinds turn a menu link's URL into a route.
 */
package app.location;

import api.sequencer.ApiSequencer;
import api.sequencer.SequencingExecutor;
import app.activity.ActivityLifecycleMonitor;
import app.activity.EnableLocationServiceRequester;
import app.content.viewmodel.NavigationMenuLinkViewModel;
import app.main.MainController;
import app.state.ActivityState;
import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;
public final class DeferredFetch implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredFetch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    LocationModule module = (LocationModule) this.target;
                    // The trailing 0 selects ProviderFunctionAdapter's getActivity branch, so the
                    // requester gets the current activity through the monitor's suspending
                    // getActivity.
                    EnableLocationServiceRequester requester = new EnableLocationServiceRequester(module.context,
                            new ProviderFunctionAdapter(1, module.activityMonitor, ActivityLifecycleMonitor.class, "getActivity",
                            "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0));
                    // Arity 3 matches the referenced enableLocationService, which takes a
                    // LocationManager, a provider name and a continuation.
                    return new LocationServiceEnabler(module.activityMonitor,
                            new EnableLocationServiceFunction(3, requester, EnableLocationServiceRequester.class, "enableLocationService",
                            "enableLocationService(Landroid/location/LocationManager;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0));
                }
            case 1:
                return (SequencingExecutor) ((ApiSequencer) this.target).dependencies.executors.sequencingExecutor.get();
            case 2:
                {
                    Function0 source = (Function0) this.target;
                    List list;
                    try {
                        // Lets the checked exception thrown by the supplier be caught here.
                        if (false) {
                            throw (SSLPeerUnverifiedException) null;
                        }
                        // Only SSLPeerUnverifiedException is caught. Any other failure from the
                        // supplier propagates to the caller of invoke.
                        list = (List) source.invoke();
                    } catch (SSLPeerUnverifiedException e) {
                        // A peer-verification failure yields an empty list rather than an error,
                        // so the caller sees no items instead of a crash.
                        list = EmptyList.INSTANCE;
                    }
                    return list;
                }
            case 3:
                return (ActivityState) ((MainController) this.target).viewModel.store.activityState.getValue();
            default:
                {
                    String url = ((NavigationMenuLinkViewModel) this.target).link.url;
                    KurogoRoute route;
                    // A link without a URL gives a null route without calling the parser.
                    if (url != null) {
                        KurogoRouteParser.Companion.getClass();
                        route = KurogoRouteParser.parse(url);
                    } else {
                        route = null;
                    }
                    return route;
                }
        }
    }
}
