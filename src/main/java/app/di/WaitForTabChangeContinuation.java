package app.di;

import coroutines.ContinuationBase;

/**
 * Continuation of {@code waitForTabChange}; the sign bit of {@code label} marks a resumed call.
 */
public final class WaitForTabChangeContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final EntryPointDependenciesImpl owner;

    public WaitForTabChangeContinuation(EntryPointDependenciesImpl owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit tells waitForTabChange that this call is a resume and not a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return EntryPointDependenciesImpl.waitForTabChange(this.owner, 0, this);
    }
}
