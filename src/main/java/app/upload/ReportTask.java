/*
 * Builds a JSON report body and passes it to EventUploader.onUploadFinished with a null second
 * argument. The body holds a type tag chosen by isPrimary, the token when it is non-empty, every
 * extra field except timestamp, and the timestamp added by AdModule.addTimestamp.
 */
package app.upload;

import adsdk.AdModule;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

public final class ReportTask implements Runnable {
    public final EventUploader reporter;
    public final boolean isPrimary;
    public final String token;
    public final JsonObject extras;
    public final long timestamp;

    public ReportTask(EventUploader reporter, boolean isPrimary, String token, JsonObject data, long timestamp) {
        this.reporter = reporter;
        this.isPrimary = isPrimary;
        this.token = token;
        this.extras = data;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        final String token = this.token;
        final long timestamp = this.timestamp;
        final EventUploader reporter = this.reporter;
        // kf2q for a primary report and rtde otherwise; both are written under the key t8ki.
        final String type = isPrimary ? "kf2q" : "rtde";
        JsonObject result = null;
        try {
            final JsonObject body = new JsonObject();
            body.addProperty("t8ki", type);
            if (!TextUtils.isEmpty(token)) {
                body.addProperty("q1b7", token);
            }
            if (extras != null) {
                // Copy the extra fields, except the timestamp
                final Iterator<String> iterator = extras.keySet().iterator();
                while (iterator.hasNext()) {
                    final String key = iterator.next();
                    // The caller's timestamp key is dropped, so the value that
                    // AdModule.addTimestamp writes from this task's timestamp field is the one
                    // sent.
                    if (TextUtils.isEmpty(key) || "timestamp".equals(key)) {
                        continue;
                    }

                    final JsonElement element = extras.get(key);
                    if (element == null) {
                        continue;
                    }
                    body.add(key, element);
                }
            }
            AdModule.addTimestamp(body, timestamp);
            result = body;
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        // If building the body threw, nothing is reported to the uploader.
        if (result != null) {
            reporter.onUploadFinished(result, null);
        }
    }
}
