// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderClient: hands on to Android's
// LocationManager and answers with its last known location (the newest over all providers).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike the library's client, it gives no fused or ongoing updates: each request ignores its
 * LocationRequest and posts at most one result, the newest last known fix from LocationManager's
 * enabled providers.
 */
public class FusedLocationProviderClient {
    private final Context context;
    private final Set<LocationCallback> active = Collections.newSetFromMap(new ConcurrentHashMap<>());

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(lastKnown());
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /** Delivers the last known location, if there is one, to the callback on the looper's thread. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Location location;
        try {
            location = lastKnown();
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        active.add(callback);
        if (location != null) {
            Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
            handler.post(() -> {
                // A removal made before the post runs drops the delivery.
                if (active.contains(callback)) {
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                }
            });
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        active.remove(callback);
        return Tasks.forResult(null);
    }
}
