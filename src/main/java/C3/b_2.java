/*
 * Rebuilds a registrar's component list, swapping in the tracing factory of a_2 for each component
 * that has a name, so the container later creates those components under trace sections.
 */
package C3;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class b_2 {
    // Replaces every named component with a copy whose factory is traced.
    public final List<Component<?>> a(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        Iterator it = componentRegistrar.getComponents().iterator();
        while (it.hasNext()) {
            Component component = (Component) it.next();
            String name = component.getName();
            // Unnamed components are kept as they are, since there is no name to label a trace
            // section with.
            if (name != null) {
                component = component.withFactory(new a_2(name, component));
            }
            // Components are added in the registrar's order, so the returned list keeps that
            // order.
            arrayList.add(component);
        }
        return arrayList;
    }
}
