// Stand-in for Google Mobile Ads: com.google.android.gms.ads.VideoOptions.
package com.google.android.gms.ads;

public class VideoOptions {
    /**
     * Nothing here reads this; no video is played.
     */
    private final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
