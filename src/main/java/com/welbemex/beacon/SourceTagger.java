package com.welbemex.beacon;

public final class SourceTagger extends A4.n_2 implements z4.q_2 {
    public static final SourceTagger instance = new SourceTagger(3);

    public SourceTagger(int arity) {
        super(arity);
    }

    @Override
    public final Object g(Object source, Object message, Object error) {
        // The tag is computed but never used, so info logs produce no output here.
        ProximityPluginService.buildLogTag(source);
        return m4.m_2.a;
    }
}
