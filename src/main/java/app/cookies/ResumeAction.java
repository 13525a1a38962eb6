package app.cookies;

import core.Unit;
import coroutine.context.SafeContinuation;

import app.function.Supplier;

/**
 * Resumes the continuation with Unit when supplied; this is the completion step for URL cookie
 * removal.
 */
public final class ResumeAction implements Supplier {
    public final SafeContinuation continuation;

    public ResumeAction(final SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object supply() {
        final Unit unit = Unit.INSTANCE;
        continuation.resumeWith(unit);
        return unit;
    }
}
