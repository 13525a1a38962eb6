/*
 * A one-argument function reference whose kind decides how the bound receiver is called. Kind 0
 * treats the argument as a continuation and calls the ActivityLifecycleMonitor's suspending
 * getActivity. Every other kind null-checks a ContentRequest and passes it to a
 * ContentRequestLauncher's launchRequest. The receiver's type must match the kind, or invoke fails
 * with a ClassCastException.
 */
package app.location;

import app.activity.ActivityLifecycleMonitor;
import app.content.ContentRequest;
import app.content.ContentRequestLauncher;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderFunctionAdapter extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public ProviderFunctionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        // kind is kept apart from the function-reference metadata; DeferredFetch builds this with
        // kind 0 to reach getActivity.
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    Continuation continuation = (Continuation) o;
                    return ((ActivityLifecycleMonitor) receiver).getActivity(continuation);
                }
            case 1:
                {
                    ContentRequest request = (ContentRequest) o;
                    Intrinsics.checkNotNullParameter(request, "p0");
                    return ((ContentRequestLauncher) receiver).launchRequest(request);
                }
            // Any kind other than 0 and 1 behaves exactly like kind 1.
            default:
                {
                    ContentRequest request = (ContentRequest) o;
                    Intrinsics.checkNotNullParameter(request, "p0");
                    return ((ContentRequestLauncher) receiver).launchRequest(request);
                }
        }
    }
}
