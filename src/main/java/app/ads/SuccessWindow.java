/*
 * Tracks the last ten outcomes as a sliding window of 1s and 0s and keeps the success ratio over
 * it. A failure stamps lastFailTime, and a success clears it to zero. With at least four records
 * and a ratio of 0.6 or more, the window counts as reliable.
 */
package app.ads;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public final class SuccessWindow {
    @SerializedName("T0V0A34w")
    private double threshold;

    @SerializedName("vmElZLyu")
    private final int windowSize;

    @SerializedName("B2Awds39B")
    private final long dayMillis;

    @SerializedName("CB7ZIvCb")
    private int clickCount;

    @SerializedName("PBzY_a7d")
    @NotNull
    private ArrayList<Integer> history;

    @SerializedName("Jc7p_QEx")
    private long lastFailTime;

    @SerializedName("GjsOPXtT")
    private double ratio;

    public SuccessWindow(double threshold) {
        this.threshold = threshold;
        this.dayMillis = 86400000L;
        this.windowSize = 10;
        this.history = new ArrayList<>();
    }

    public final boolean isReliable() {
        // Example: 3 successes in 4 records gives 0.75 and is reliable, while the same ratio after
        // only 3 records is not.
        return ratio >= 0.6 && clickCount >= 4;
    }

    public final boolean isExpired() {
        // A success sets lastFailTime to 0, so the window reads as expired until the next failure.
        // After a failure, it expires once more than 86400000 ms, one day, have passed.
        return System.currentTimeMillis() - lastFailTime > dayMillis;
    }

    public final double getRatio() {
        return ratio;
    }

    public final void recordFailure() {
        // history can be null on an object Gson built without the "PBzY_a7d" key, because the
        // constructor then does not run.
        if (history == null) {
            history = new ArrayList<>();
        }

        lastFailTime = System.currentTimeMillis();

        // clickCount grows forever, and the modulo turns it into a ring slot. The 11th record gets
        // index 10 % 10 = 0 and overwrites the oldest entry.
        int index = (clickCount++) % windowSize;

        // Append until the window is full, then overwrite slots in turn
        if (history.size() < windowSize) {
            history.add(0);
        } else {
            history.set(index, 0);
        }

        // Recalculate ratio
        double successCount = 0;
        for (Integer val : history) {
            if (val != null && val == 1) {
                successCount += 1.0;
            }
        }
        // The ratio is over the filled part only. 7 ones in 10 slots give 0.7; right after the
        // first record it is 0.0 or 1.0.
        ratio = successCount / history.size();
    }

    public final void recordSuccess() {
        if (history == null) {
            history = new ArrayList<>();
        }

        // Clearing the stamp rather than setting it marks that the last outcome was not a failure.
        lastFailTime = 0;

        int index = (clickCount++) % windowSize;

        if (history.size() < windowSize) {
            history.add(1);
        } else {
            history.set(index, 1);
        }

        // Recalculate ratio
        double successCount = 0;
        for (Integer val : history) {
            if (val != null && val == 1) {
                successCount += 1.0;
            }
        }
        ratio = successCount / history.size();
    }
}
