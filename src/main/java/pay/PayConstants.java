/*
 * Process-wide state: a Handler that posts to the main thread and an unsynchronized HashSet of
 * order id strings.
 */
package pay;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public final class PayConstants {
    @NotNull
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    @NotNull
    public final static HashSet<String> orderIds = new HashSet<String>();
}
