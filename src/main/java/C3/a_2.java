/*
 * Wraps a Firebase component factory so each instance it creates is built inside an Android trace
 * section. The section carries the component's name, so creation time shows up under that name in
 * system traces.
 */
package C3;

import android.os.Trace;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

public final class a_2 implements ComponentFactory {
    public final String b;
    public final com.google.firebase.components.Component c;

    public a_2(String name, com.google.firebase.components.Component component) {
        this.b = name;
        this.c = component;
    }

    // Runs the wrapped component's factory inside a trace section named after the component.
    @Override
    public final Object create(ComponentContainer container) {
        String name = this.b;
        com.google.firebase.components.Component component = this.c;
        try {
            Trace.beginSection(name);
            return component.getFactory().create(container);
        } finally {
            // Runs even when the wrapped factory throws, so every beginSection is matched and the
            // thread's trace section stack stays balanced.
            Trace.endSection();
        }
    }
}
