/*
 * Runs on the first global layout of a splash ad container and decides between a timeout and an
 * impression. It first unregisters itself. If splashMgr.a(o) returns true, it logs a timeout and
 * reports the VAST error trackers. Otherwise it marks the manager as showing through A. Under the
 * default impression setting, it then sends OMID load and impression events, the show-end message,
 * VAST show tracking and impression reporting, and calls the listener's onAdImpression.
 */
package adui;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.iab.omid.library.tradplus.adsession.AdEvents;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.common.InnerImpressionUtils;
import com.tp.vast.VastManager;
import com.tp.vast.VastTracker;

import java.util.HashSet;
import java.util.Iterator;

import tracking.VastTrackerManager;

public final class SplashLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InnerSplashMgr splashMgr;
    public final ViewTreeObserver observer;
    public final ViewGroup container;

    public SplashLayoutListener(InnerSplashMgr splashMgr, ViewTreeObserver observer, ViewGroup container) {
        this.splashMgr = splashMgr;
        this.observer = observer;
        this.container = container;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing the listener keeps later layout passes from repeating this work; removal is
        // attempted only while the observer is alive.
        if (this.observer.isAlive()) {
            this.observer.removeOnGlobalLayoutListener(this);
        }
        InnerSplashMgr splashMgr = this.splashMgr;
        if (splashMgr.a(splashMgr.o)) {
            Log.v("InnerSDK", "adx native time out");
            if (splashMgr.p != null && splashMgr.p.getVastVideoConfig() != null) {
                // Non-empty error tracker URLs go into a set, so each distinct URL is reported
                // once, together with the ad's media URL and code "900".
                HashSet hashSet = new HashSet();
                Iterator it = splashMgr.p.getVastVideoConfig().getErrorTrackers().iterator();
                while (it.hasNext()) {
                    VastTracker vastTracker = (VastTracker) it.next();
                    if (!TextUtils.isEmpty(vastTracker.getContent())) {
                        hashSet.add(vastTracker.getContent());
                    }
                }
                PlayClickListener.reportErrorTrackers(hashSet, "900", VastManager.getVastNetworkMediaUrl(splashMgr.p.getVastVideoConfig()));
                return;
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("mIsShowing = ");
        sb.append(splashMgr.A);
        Log.i("InnerSDK", sb.toString());
        // A being already true means the impression path has run, so it is not repeated.
        if (splashMgr.A) {
            return;
        }
        splashMgr.A = true;
        if (InnerImpressionUtils.isDefaultImpressionSetting(splashMgr.m)) {
            splashMgr.B = this.container;
            if (splashMgr.k != null) {
                // OMID events are sent only when the manager holds a session in k, and loaded is
                // sent before impressionOccurred.
                AdEvents createAdEvents = AdEvents.createAdEvents(splashMgr.k);
                if (createAdEvents != null) {
                    createAdEvents.loaded();
                    createAdEvents.impressionOccurred();
                }
            }
            InnerSendEventMessage innerSendEventMessage = splashMgr.n;
            if (innerSendEventMessage != null) {
                innerSendEventMessage.sendShowEndAd(1);
            }
            VastTrackerManager.getInstance().getClass();
            VastTrackerManager.trackShow(splashMgr.d());
            PlayClickListener.reportImpression(splashMgr.o, splashMgr.n, VastManager.getVastNetworkMediaUrl(splashMgr.d()));
            Log.i("InnerSDK", "onShown");
            TPInnerAdListener tPInnerAdListener = splashMgr.e;
            if (tPInnerAdListener != null) {
                tPInnerAdListener.onAdImpression();
            }
        } else if (!splashMgr.h) {
            InnerTaskManager.getInstance().getThreadHandler().postDelayed(new VoiceCompletionCallback(splashMgr, this.container), 1000L);
        }
    }
}
