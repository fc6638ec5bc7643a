/*
 * Holds one Gson instance that every field and accessor here returns, plus serialization shortcuts
 * under several names.
 */
package app.ads;

import com.google.gson.Gson;

public final class GsonHolder {
    public static final Gson GSON = new Gson();

    // The same shared instance under the names its callers use.
    public static final Gson gson = GSON;
    public static final Gson gsonGo = GSON;

    public static Gson get() {
        return GSON;
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson gson() {
        return GSON;
    }

    /**
     * toJson and toJSON both serialize with the shared instance and give identical output; null
     * serializes as the text null.
     */
    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static String toJSON(Object value) {
        return GSON.toJson(value);
    }
}
