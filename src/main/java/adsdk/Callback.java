package adsdk;

/**
 * Every method has an empty default, so implementers override only what they need.
 */
public interface Callback {
    default void onStart() {}
    default void onResult(boolean success) {}
}
