/*
 * Three-argument handler installed as ProximityLogging.logHandler; for each call it derives a tag
 * from the source object through buildLogTag and returns Unit.
 */
package com.welbemex.beacon;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class SourceTagger extends Lambda implements Function3 {
    public static final SourceTagger instance = new SourceTagger(3);

    public SourceTagger(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object source, Object message, Object error) {
        ProximityPluginService.buildLogTag(source);
        return Unit.INSTANCE;
    }
}
