/*
 * Completes a waiting coroutine with a Location. LastKnownLocationSourceImpl.awaitLocation
 * subscribes this callback to its stream and then suspends on the continuation held here.
 */
package app.location;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ResumeOnLocationCallback implements Function1 {
    public final CancellableContinuationImpl<Location> continuation;

    public ResumeOnLocationCallback(CancellableContinuationImpl<Location> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object o) {
        Location location = (Location) o;
        Intrinsics.checkNotNullParameter(location, "it");
        // A CancellableContinuation can be resumed only once, so a second fix reaching this same
        // callback after resumption would throw.
        continuation.resumeWith(location);
        return Unit.INSTANCE;
    }
}
