package C3;

import android.os.Trace;

import h3.e_2;
import h3.v_2;

public final class a_2 implements e_2 {
    public final String b;
    public final h3.b_2 c;

    public a_2(String name, h3.b_2 component) {
        this.b = name;
        this.c = component;
    }

    // Runs the wrapped component's factory inside a trace section named after the component.
    @Override
    public final Object b(v_2 container) {
        String name = this.b;
        h3.b_2 component = this.c;
        // The finally block always closes the trace section, even when the factory throws, so
        // begin and end stay paired on this thread.
        try {
            Trace.beginSection(name);
            return component.f.b(container);
        } finally {
            Trace.endSection();
        }
    }
}
