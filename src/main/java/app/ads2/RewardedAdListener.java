/*
 * Extends the ad callback contract with video start and end notifications.
 */
package app.ads2;

public interface RewardedAdListener extends AdCallback {
    void onVideoStart();

    void onVideoEnd();
}
