// Stand-in for Tencent's com.tencent.mmkv.MMKV (its native store cannot run here): a key-value store that keeps its
// values for real in Android's SharedPreferences (one file per MMKV id). Besides the encode/decode calls, the app calls
// some members by the short names its build gave them (b, d, e, f, g, h, i, k, l, m, n, o, t); each is noted below.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {
    private static volatile Context appContext;
    private static volatile String rootDir;
    private static final Map<String, MMKV> instances = new ConcurrentHashMap<>();

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        Context app = context.getApplicationContext();
        Context next = app != null ? app : context;
        // Another application (a new process; in Robolectric, the next test) reads its own files.
        if (next != appContext) instances.clear();
        appContext = next;
        rootDir = appContext.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return instances.computeIfAbsent(mmapID,
                id -> new MMKV(context.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE)));
    }

    private Object raw(String key) {
        return prefs.getAll().get(key);
    }

    // ---- encode ----

    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    /** A double is kept as a string, so that it reads back exactly. */
    public boolean encode(String key, double value) {
        prefs.edit().putString(key, Double.toString(value)).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
        return true;
    }

    // ---- decode: a value stored as another type is converted where it can be, as MMKV's untyped store allows ----

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = raw(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue() != 0;
        }
        return defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = raw(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = raw(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0.0);
    }

    public double decodeDouble(String key, double defaultValue) {
        Object value = raw(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = raw(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public MMKV remove(String key) {
        prefs.edit().remove(key).apply();
        return this;
    }

    /** Writes pending values to disk now. */
    public void sync() {
        prefs.edit().commit();
    }

    public void close() {
    }

    // ---- the short names the app's build gave MMKV's members ----

    /** decodeBool(key, defaultValue) */
    public boolean b(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    /** decodeInt(key, defaultValue), default first */
    public int d(int defaultValue, String key) {
        return decodeInt(key, defaultValue);
    }

    /** decodeInt(key) */
    public int e(String key) {
        return decodeInt(key);
    }

    /** decodeLong(key, defaultValue), default first */
    public long f(long defaultValue, String key) {
        return decodeLong(key, defaultValue);
    }

    /** decodeLong(key) */
    public long g(String key) {
        return decodeLong(key);
    }

    /** decodeString(key) */
    public String h(String key) {
        return decodeString(key);
    }

    /** decodeString(key, defaultValue) */
    public String i(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    /** encode(key, double) */
    public boolean k(String key, double value) {
        return encode(key, value);
    }

    /** encode(key, int), value first */
    public boolean l(int value, String key) {
        return encode(key, value);
    }

    /** encode(key, long), value first */
    public boolean m(long value, String key) {
        return encode(key, value);
    }

    /** encode(key, String) */
    public boolean n(String key, String value) {
        return encode(key, value);
    }

    /** encode(key, boolean) */
    public boolean o(String key, boolean value) {
        return encode(key, value);
    }

    /** sync() */
    public void t() {
        sync();
    }
}
