package adsdk;

import android.content.Context;

import app.cache.KeyCache;
import network.HttpHelper;
import app.upload.EventUploader;
import app.upload.RetryTask;

/**
 * Runs once the key fetch started by initConsent completes.
 */
public final class InitListener implements KeyCache.KeyCallback {
    public final AdSdk manager;

    public InitListener(AdSdk manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(String key) {
        AdSdk manager = this.manager;
        EventUploader eventUploader = EventUploader.INSTANCE;
        Context context = manager.appContext;
        // The flag is cleared even when offline, so no upload is retried from this path.
        if (eventUploader.tokenMissing) {
            eventUploader.tokenMissing = false;
            if (HttpHelper.isNetworkAvailable(context)) {
                RetryTask task = new RetryTask(eventUploader, 0, -109);
                eventUploader.executor.execute(task);
            }
        }
        AppsFlyerTracker.trackEvents(manager.appContext);
    }
}
