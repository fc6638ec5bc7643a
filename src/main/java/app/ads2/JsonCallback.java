/*
 * Single-method callback that receives a non-null Gson JsonObject.
 */
package app.ads2;

import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

public interface JsonCallback {
    void onJsonReceived(@NotNull JsonObject json);
}
