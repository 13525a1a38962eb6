/*
 * A three-argument function reference. It unpacks its untyped arguments into a LocationManager, a
 * provider name and a continuation, then forwards them to enableLocationService on the bound
 * EnableLocationServiceRequester.
 */
package app.location;

import android.location.LocationManager;

import app.activity.EnableLocationServiceRequester;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EnableLocationServiceFunction extends FunctionReferenceImpl implements Function3 {
    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        LocationManager manager = (LocationManager) o;
        String provider = (String) o1;
        Continuation continuation = (Continuation) o2;
        // The result passes straight through, so a suspension marker from the suspending call
        // reaches the caller unchanged.
        return ((EnableLocationServiceRequester) receiver).enableLocationService(manager, provider, continuation);
    }

    public EnableLocationServiceFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
