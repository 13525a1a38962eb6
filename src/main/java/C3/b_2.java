package C3;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class b_2 {
    // Replaces every named component with a copy whose factory is traced.
    public final List<h3.b_2<?>> a(ComponentRegistrar componentRegistrar) {
        // Output order matches the registrar's order.
        ArrayList arrayList = new ArrayList();
        Iterator it = componentRegistrar.getComponents().iterator();
        while (it.hasNext()) {
            h3.b_2 component = (h3.b_2) it.next();
            String name = component.a;
            // Components without a name pass through unchanged; only named ones get a traced
            // factory, and all other fields are copied.
            if (name != null) {
                component = new h3.b_2(name, component.b, component.c, component.d, component.e, new a_2(name, component), component.g);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
