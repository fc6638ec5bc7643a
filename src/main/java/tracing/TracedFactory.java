/*
 * Wraps a component's factory so each creation runs inside an Android trace section named after
 * the component.
 */
package tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedFactory implements ComponentFactory {
    public final String traceName;
    public final Component<?> component;

    public TracedFactory(String traceName, Component<?> component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer container) {
        try {
            // The section opens before create. Android rejects section names longer than 127
            // characters with IllegalArgumentException.
            Trace.beginSection(traceName);
            return component.f.create(container);
        } finally {
            // endSection runs in finally, so the section closes even when the wrapped factory
            // throws.
            Trace.endSection();
        }
    }
}
