package app.cache;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import util.Prefs;

/**
 * The key fetch that {@link KeyCache#fetch} starts off the caller's thread: reads the device's advertising id,
 * keeps a valid one (stored and cached) and notifies every waiting callback; a placeholder or a failure notifies
 * them with null.
 */
final class KeyFetchTask implements Runnable {
    private final KeyCache cache;
    private final Context context;

    KeyFetchTask(KeyCache cache, Context context) {
        this.cache = cache;
        this.context = context;
    }

    @Override
    public void run() {
        String key = null;
        try {
            key = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception ignored) {
        }
        if (KeyCache.isValidKey(key)) {
            Prefs.putString("QrkiNeGP", key);
            cache.cachedKey = key;
        } else {
            key = null;
        }
        cache.notifyListeners(key);
    }
}
