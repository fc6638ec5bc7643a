package tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import k5.b_2;
import k5.g_2;

/**
 * Keeps the registrar's order; named components are rebuilt with only their factory replaced by a
 * tracing one.
 */
public final class TracingRegistrar implements g_2 {
    @Override
    public final List<b_2<?>> a(ComponentRegistrar registrar) {
        ArrayList wrapped = new ArrayList();
        for (b_2<?> component : registrar.getComponents()) {
            String tag = component.a;
            // Named components get a factory that traces their creation
            if (tag != null) {
                TracedFactory tracedFactory = new TracedFactory(tag, component);
                // The rebuilt component keeps every other field from the original.
                component = new b_2<>(tag, component.b, component.c, component.d, component.e, tracedFactory, component.g);
            }
            wrapped.add(component);
        }
        return wrapped;
    }
}
