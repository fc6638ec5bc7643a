package consent;

public final class ConsentSettings {
    /**
     * Mutable global flag, true by default, that any caller may change.
     */
    public static boolean enabled = true;

    public interface ConsentActions {
        void onFailed();
        void onDismissed();
    }
}
