package app.ads;

import util.Prefs;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class EcpmCache {

    /**
     * Process-wide cache of averages by key, filled lazily from Prefs on first use of each key.
     */
    public static final HashMap<String, MovingAverage> cache = new HashMap<>();

    public static double getEcpm(@NotNull String key) {
        MovingAverage data = cache.get(key);

        // On a miss, an absent stored entry is parsed as empty text. If parsing yields null, a
        // fresh average is created, stored and cached, so later calls skip Prefs.
        if (data == null) {
            // Without a context nothing is read, and the fresh average is also not saved.
            if (com.google.gson.internal.c_2.getApplicationContext() != null) {
                String savedJson = Prefs.getString("SNRwbkOA" + key, null);
                if (savedJson == null) savedJson = "";
                data = GsonHolder.GSON.fromJson(savedJson, MovingAverage.class);
            } else {
                data = null;
            }
            if (data == null) {
                data = new MovingAverage(key);
                saveEcpm(key, data);
            }
            cache.put(key, data);
        }

        return data.getAverage();
    }

    public static void saveEcpm(String key, MovingAverage data) {
        if (com.google.gson.internal.c_2.getApplicationContext() != null) {
            Prefs.putString("SNRwbkOA" + key, GsonHolder.GSON.toJson(data));
        }
    }

    /** Running average over the last six samples, persisted per key. */
    public static final class MovingAverage {
        @SerializedName("B900S0EMn")
        private final @NotNull String key;
        @SerializedName("i4H_bMVo")
        private final @NotNull ArrayList<Double> history;
        @SerializedName("ymoEHBha")
        private int count;
        @SerializedName("aR8AP71q")
        private double average;

        public MovingAverage(@NotNull String key) {
            this.key = key;

            this.history = new ArrayList<>();
        }

        public final double getAverage() {
            return this.average;
        }

        /**
         * The slot is count % 6. The first six samples are appended. After that each sample
         * overwrites the oldest one. Example: the 7th sample goes to index 0, and the average then
         * covers samples 2 to 7. Every sample is persisted.
         */
        public final double addSample(double value) {
            int index = this.count++ % 6;

            if (this.history.size() < 6) {
                this.history.add(value);
            } else {
                this.history.set(index, value);
            }

            double sum = 0.0;
            for (Double item : this.history) {
                sum += item;
            }

            this.average = sum / this.history.size();
            saveEcpm(key, this);
            return this.average;
        }

        /** AdLoader2.onRevenue's name for addSample. */
        public final double update(double value) {
            return addSample(value);
        }
    }
}
