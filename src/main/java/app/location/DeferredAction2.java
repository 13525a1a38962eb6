/*
 * Defers one of five actions until invoke is called, choosing it by kind and applying it to the
 * untyped target given at construction. Kinds 0 to 3 build or fetch an object from the target: a
 * LocationAvailabilityChecker from a LocationModule's activity monitor and context, an
 * ApiSequencerProcessor from an ApiSequencer, an AppServices instance from the application and its
 * config, or a ContentRequestHandler from a Provider. Any other kind clears the click listener of
 * a View target.
 */
package app.location;

import android.view.View;

import api.sequencer.ApiSequencer;
import api.sequencer.ApiSequencerProcessor;
import app.contenthandler.ContentRequestHandler;
import app.inject.Provider;
import app.services.AppServices;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import welbemex.kurogo.application.KurogoApplication;

public final class DeferredAction2 implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredAction2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target's runtime type must match the kind. A mismatch fails with ClassCastException
        // here, when invoked, rather than at construction.
        switch (kind) {
            case 0:
                {
                    LocationModule module = (LocationModule) target;
                    return new LocationAvailabilityChecker(module.activityMonitor, module.context);
                }
            case 1:
                {
                    ApiSequencer sequencer = (ApiSequencer) target;
                    return new ApiSequencerProcessor(sequencer.apiRequestExecutor,
                            K4.E_2.e(sequencer.coroutineScope, K4.S_2.b));
                }
            case 2:
                {
                    KurogoApplication application = (KurogoApplication) target;
                    return AppServices.Companion.create(application, application.config);
                }
            case 3:
                return (ContentRequestHandler) ((Provider) target).get();
            // Reached by every kind other than 0 to 3, so an unexpected kind is treated as a View.
            default:
                ((View) target).setOnClickListener(null);
                return Unit.INSTANCE;
        }
    }
}
