/*
 * Rebuilds each component from a registrar in the same order, swapping in a TracedFactory for
 * every component whose a field is non-null.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;

public final class TracingRegistrar implements ComponentRegistrar {
    @Override
    public final List<Component<?>> a(ComponentRegistrar registrar) {
        ArrayList wrapped = new ArrayList();
        for (Component<?> component : registrar.getComponents()) {
            // A null a leaves the component as it is, with no tracing.
            String tag = component.a;
            // Named components get a factory that traces their creation
            if (tag != null) {
                TracedFactory tracedFactory = new TracedFactory(tag, component);
                // Copies every other constructor argument and replaces only the sixth, the
                // factory, with the tracing wrapper.
                component = new Component<>(tag, component.b, component.c, component.d, component.e, tracedFactory, component.g);
            }
            wrapped.add(component);
        }
        return wrapped;
    }
}
