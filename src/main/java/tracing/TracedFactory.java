package tracing;

import android.os.Trace;

import k5.b_2;
import k5.c_2;
import k5.f;

/**
 * Runs the wrapped component's own factory inside a trace section named traceName.
 */
public final class TracedFactory implements f {
    public final String traceName;
    public final b_2<?> component;

    public TracedFactory(String traceName, b_2<?> component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public final Object create(c_2 container) {
        try {
            Trace.beginSection(traceName);
            return component.f.create(container);
        } finally {
            // Always closes the section, even when creation throws.
            Trace.endSection();
        }
    }
}
