// Stand-in for Meta Audience Network: com.facebook.ads.AudienceNetworkAds. Initialisation always
// succeeds (the listener is called on the main Looper).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();
        String getMessage();
    }

    private static boolean initialized;

    public static InitSettingsBuilder buildInitSettings(Context context) {
        AudienceStandIn.track(context);
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Always reports success on the next main-Looper turn without setting anything up, whereas
         * the real initialisation can report a failure through isSuccess.
         */
        public void initialize() {
            initialized = true;
            final InitListener l = listener;
            AudienceStandIn.post(() -> {
                if (l != null) l.onInitialized(new InitResult() {
                    @Override
                    public boolean isSuccess() { return true; }

                    @Override
                    public String getMessage() { return "initialized"; }
                });
            });
        }
    }
}
