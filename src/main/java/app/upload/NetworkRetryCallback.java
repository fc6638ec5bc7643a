/*
 * Restarts uploading when the system reports a network as available, by posting a RetryTask with a
 * 2000 ms delay and code -103 to the uploader's executor.
 */
package app.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import network.HttpHelper;

public final class NetworkRetryCallback extends ConnectivityManager.NetworkCallback {
    public final long timestampMillis;
    public final Context context;

    public NetworkRetryCallback(long timestampMillis, Context context) {
        this.timestampMillis = timestampMillis;
        this.context = context;
    }

    @Override
    public final void onAvailable(@NonNull Network network) {
        // Ignore callbacks arriving within two seconds of the start time
        final long intervalMillis = System.currentTimeMillis() - this.timestampMillis;
        // For example, a callback created at t returns early when called at t+1500; at t+2500 it
        // posts a retry, but only if HttpHelper also reports the network as available.
        if (intervalMillis < 2000L) {
            return;
        }
        final EventUploader repator = EventUploader.INSTANCE;
        if (HttpHelper.isNetworkAvailable(this.context)) {
            repator.executor.execute(new RetryTask(repator, 2000, -103));
        }
    }
}
