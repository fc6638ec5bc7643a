package adsdk;

import app.upload.EventStore;
import app.upload.EventUploader;

/**
 * Upload job subclass that creates and holds its own EventStore.
 */
public final class ReporterHolder extends EventUploader.Job {
    public final EventStore eventStore = new EventStore();
}
