/*
 * Keeps one key string for the whole app, read from Prefs and held in memory, and hands it to
 * callbacks once it is known. fetch queues a callback; only the call that finds no fetch running
 * either answers at once from Prefs or starts a KeyFetchTask on TaskExecutor. notifyListeners
 * drains every queued callback and clears the fetching flag so that a later fetch can start again.
 * getCachedKey only reads, from memory first and then Prefs, and never starts work; a key is kept
 * only when isValidKey accepts it.
 */
package app.cache;

import adsdk.TaskExecutor;

import android.content.Context;
import android.text.TextUtils;



import util.ContextUtil;
import util.Prefs;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class KeyCache {
    public static final KeyCache instance;
    static{
        instance = new KeyCache();
    }

    /**
     * Set by the winning compareAndSet in fetch and cleared only at the end of notifyListeners;
     * while it is true, fetch just queues callbacks.
     */
    public final AtomicBoolean fetching = new AtomicBoolean(false);
    public volatile String cachedKey = null;
    public final LinkedList<KeyCallback> listeners = new LinkedList<KeyCallback>();
    public interface KeyCallback{
        void onResult(String key);
    }

    public final String getCachedKey(){
        String key = cachedKey;
        if(TextUtils.isEmpty(key)){
            key = Prefs.getString("QrkiNeGP","");
            // A stored key that fails isValidKey comes back as null and is not cached, so the next
            // call reads Prefs again.
            if (isValidKey(key)) {
                cachedKey = key;
            }else{
                key = null;
            }
        }
        return key;
    }

    public final void fetch(Context context, KeyCallback callback) {
        if(callback!=null){
            synchronized (listeners) {
                // The same callback object is queued at most once, so a repeated fetch with it
                // still gets a single onResult.
                if(!listeners.contains(callback)){
                    listeners.add(callback);
                }
            }
        }
        Context context2 = ContextUtil.getAppContext(context);
        // Prefs is initialised with the application context before the read below.
        Prefs.init(context2);
        if (fetching.compareAndSet(false,true)) {

            String key = Prefs.getString("QrkiNeGP","");

            if (!isValidKey(key)) {
                key = null;
            }

            if(key!=null){
                notifyListeners(key);
            }else{
                TaskExecutor.execute(new KeyFetchTask(this,context2));
            }
        }

    }

    // A key made only of '0', '1' and '-' is treated as a placeholder, not a real key
    public static boolean isValidKey(String key) {
        if(!TextUtils.isEmpty(key)){
            int length = key.length();
            for (int i2 = 0; i2 < length; i2++) {
                char c2 = key.charAt(i2);
                if(c2 == '0' || c2 == '-'|| c2 == '1'){
                    continue;
                }
                // Returns at the first other char: "00-1" gives false, "0a" gives true at 'a', and
                // null or "" gives false.
                return true;
            }
        }
        return false;
    }

    public final void notifyListeners(String key) {
        synchronized (listeners) {
            while (listeners.size()>0){
                // Each callback's exception is swallowed so that one failing callback does not
                // stop the rest from being polled.
                try {
                    KeyCallback poll = listeners.poll();
                    if (poll != null) {
                        poll.onResult(key);
                    }
                }catch (Exception ignored){
                }
            }
            // Reset only after the queue is empty, so the next fetch call can start new work. It is
            // reset under the lock, so a callback queued once the drain ends finds no fetch running.
            fetching.set(false);
        }
    }

}
