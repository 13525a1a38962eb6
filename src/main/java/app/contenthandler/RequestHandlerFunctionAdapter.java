/*
 * Function1 wrapper around ActivityLifecycleMonitor.getActivity. invoke casts the stored receiver
 * to the monitor and its argument to a Continuation, then returns the monitor's result.
 */
package app.contenthandler;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.activity.ActivityLifecycleMonitor;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class RequestHandlerFunctionAdapter extends FunctionReferenceImpl implements Function1 {
    /**
     * Chooses the switch branch in invoke; every value currently leads to the same call.
     */
    public final int id;

    public RequestHandlerFunctionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int id) {
        super(arity, receiver, owner, name, signature, flags);
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every id delegates to the same monitor call
        switch (this.id) {
            case 0:
                // A receiver that is not an ActivityLifecycleMonitor, or an argument that is not a
                // Continuation, throws ClassCastException.
                return ((ActivityLifecycleMonitor) this.receiver).getActivity((Continuation) obj);
            default:
                return ((ActivityLifecycleMonitor) this.receiver).getActivity((Continuation) obj);
        }
    }
}
