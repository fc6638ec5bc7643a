package lifecycle;

/**
 * Told by adsdk.ActivityTracker when the app comes to the foreground (first started activity) and
 * when it goes to the background (last activity stopped after a pause).
 */
public interface ForegroundListener {
    void onForeground();

    void onBackground();
}
