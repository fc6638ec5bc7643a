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

    /** Told when consent is settled (ads may be requested) or the privacy options form comes up. */
    public interface Listener extends ConsentActions {
        void onConsentReady();
        void onShowPrivacyOptions();
    }
}
