package app.ads;

import com.google.gson.Gson;

public final class GsonHolder {
    /**
     * A single shared Gson instance, created when the class is first loaded.
     */
    public static final Gson GSON = new Gson();
}
