/*
 * Maps a model to an o0_2, optionally caching created values under soft references. getResource
 * passes o0_2 models through unchanged and answers p0_2 models with their c() result. For other
 * models, when caching is enabled and isCacheable agrees, it looks in an identity map before
 * calling createResource and storing the new value. Subclasses decide what to create and what may
 * be cached.
 */
package cache;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.IdentityHashMap;

import ud.o0_2;
import ud.p0_2;

public abstract class ReferenceCache {
    /**
     * Keeps the model key so that a reference the collector has cleared and queued can be removed
     * from the map.
     */
    public static final class SoftResourceRef extends SoftReference<o0_2> {
        public final Object key;
        public SoftResourceRef(o0_2 resource, Object modelKey, ReferenceQueue<o0_2> queue) {
            super(resource, queue);
            this.key = modelKey;
        }
    }

    /**
     * weakCache and queue both start null and must be set before this is true; synchronizing on a
     * null map throws NullPointerException.
     */
    public boolean enabled = false;

    /**
     * An IdentityHashMap, so only the same model object, not an equal one, hits a cached entry.
     */
    public IdentityHashMap weakCache = null;

    public ReferenceQueue<o0_2> queue = null;

    public final o0_2 getResource(Object model) {
        if(model instanceof o0_2) return (o0_2) model;
        if(model instanceof p0_2)
            return ((p0_2) model).c();
        
        if(enabled && isCacheable(model)) {
            Reference<o0_2> cachedRef;
            synchronized(weakCache) {
                cachedRef = (SoftResourceRef) weakCache.get(model);
            }

            o0_2 resource = null;
            if(cachedRef != null) resource = cachedRef.get();

            // A miss covers both a missing entry and an entry whose resource was already
            // collected.
            if(resource != null) return resource;

            resource = createResource(model);

            synchronized(weakCache) {
                SoftResourceRef ref;
                // Drains cleared references first, so entries whose resources were collected do
                // not pile up in the map.
                while((ref = (SoftResourceRef) queue.poll()) != null)
                    weakCache.remove(ref.key);

                ref = new SoftResourceRef(resource, model, queue);
                weakCache.put(model, ref);
            }

            return resource;
        }

        return createResource(model);
    }

    public abstract o0_2 createResource(Object model);

    public abstract boolean isCacheable(Object model);
}
