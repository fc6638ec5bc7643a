/*
 * Abstract callback for three session events (started, ready, error), each marked @AnyThread, so
 * implementations must not assume they are called on the main thread.
 */
package app.billing2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

public abstract class BillingCallback {
    @AnyThread
    public abstract void onSessionStarted(
            @NonNull VoiceSeekBarListener pipeline, @NonNull androidx.camera.core.impl.f publisher);

    @AnyThread
    public abstract void onSessionReady(@NonNull RecommendItemListener source, @NonNull androidx.camera.camera2.interop.c_2 executor);

    @AnyThread
    public abstract void onSessionError(@NonNull BusinessCardViewModel error);
}
