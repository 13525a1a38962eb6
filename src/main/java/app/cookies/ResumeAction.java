/*
 * Resumes its continuation with Unit when invoked. A SafeContinuation accepts one resume, so a
 * second invoke throws IllegalStateException.
 */
package app.cookies;

import kotlin.Unit;
import kotlin.coroutines.SafeContinuation;

import kotlin.jvm.functions.Function0;

public final class ResumeAction implements Function0 {
    public final SafeContinuation continuation;

    public ResumeAction(final SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        continuation.resumeWith(unit);
        return unit;
    }
}
