/*
 * Keeps a SuccessWindow for each price bucket. Impressions record successes, while clicks and
 * revenue record failures. getBestFloor and getNextFloor choose a price from these ratios, and
 * both return 0.01 when no bucket qualifies. Every record call first rounds the price down to a
 * bucket: tens from 80 up, fives from 40, fours from 24, threes from 9, whole units from 5, halves
 * below 5, and never below 0.01.
 */
package app.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;

/**
 * Success windows per price bucket. The map is deserialized under SerializedName names and may come back
 * null, so every method re-creates it first.
 */
public final class PriceFloorTable {
    @SerializedName("N8uAPVF8")
    private Map<Double, SuccessWindow> buckets;

    @SerializedName("uJx7QpOJ")
    @NotNull
    private String tableId;

    public PriceFloorTable(@NotNull String str) {
        this.tableId = str;
        this.buckets = new HashMap();
    }

    public final double getBestFloor() {
        if (this.buckets == null) {
            this.buckets = new HashMap();
        }
        Map<Double, SuccessWindow> map = this.buckets;
        if (map != null) {
            // The keys are copied into a new list, so sorting never changes the map.
            Iterator it = CollectionsKt.sortedWith(new ArrayList(map.keySet()), new FloorPriceComparator<>()).iterator();
            while (it.hasNext()) {
                double dDoubleValue = ((Number)it.next()).doubleValue();
                if (map.containsKey(Double.valueOf(dDoubleValue))) {
                    SuccessWindow successWindow = map.get(Double.valueOf(dDoubleValue));
                    // The first key in FloorPriceComparator order whose window has a success ratio
                    // of at least 0.7 is returned.
                    if (successWindow != null && successWindow.getRatio() >= 0.7d) {
                        return dDoubleValue;
                    }
                }
            }
        }
        // An empty table, or one where no window reaches 0.7, gives 0.01.
        return 0.01d;
    }

    public final double getNextFloor() {
        if (this.buckets == null) {
            this.buckets = new HashMap();
        }
        Map<Double, SuccessWindow> map = this.buckets;
        if (map != null) {
            // Highest price first, so the most expensive bucket with enough success wins.
            Iterator it = CollectionsKt.sortedWith(new ArrayList(map.keySet()), new DescendingPriceComparator()).iterator();
            while (it.hasNext()) {
                double dDoubleValue = ((Number)it.next()).doubleValue();
                if (map.containsKey(Double.valueOf(dDoubleValue))) {
                    SuccessWindow successWindow = map.get(Double.valueOf(dDoubleValue));
                    // The bar here is a ratio of 0.35, lower than the 0.7 used by getBestFloor.
                    if (successWindow != null && successWindow.getRatio() >= 0.35d) {
                        if (!successWindow.isReliable()) {
                            // A window that is not reliable yet keeps its own price, with no step
                            // upward.
                            return dDoubleValue;
                        }
                        // price rounded down to its bucket
                        double floorPrice;
                        // Keys are already bucket values, so this usually gives the key back; for
                        // example, 45.0 gives (int)(9.0)*5 = 45.
                        if (dDoubleValue >= 80.0d) {
                            floorPrice = (int) (dDoubleValue / 10) * 10;
                        } else if (dDoubleValue >= 40.0d) {
                            floorPrice = (int) (dDoubleValue / 5) * 5;
                        } else if (dDoubleValue >= 24.0d) {
                            floorPrice = (int) (dDoubleValue / 4) * 4;
                        } else if (dDoubleValue >= 9.0d) {
                            floorPrice = (int) (dDoubleValue / 3) * 3;
                        } else if (dDoubleValue >= 5.0d) {
                            floorPrice = (int) dDoubleValue;
                        } else {
                            floorPrice = (int) (dDoubleValue / 0.5d) * 0.5d;
                        }
                        // the bucket one step above the price
                        double nextFloor;
                        // Works out the bucket one step above. For example, 24.0 gives
                        // (int)(28/4)*4 = 28, 9.0 gives 12, 5.0 gives 6, and 4.5 gives
                        // (int)(10.0)*0.5 = 5.0.
                        if ((floorPrice < 0.01d ? 0.01d : floorPrice) >= 80.0d) {
                            nextFloor = (int) ((dDoubleValue + 10) / 10) * 10;
                        } else if (dDoubleValue >= 40.0d) {
                            nextFloor = (int) ((dDoubleValue + 5) / 5) * 5;
                        } else if (dDoubleValue >= 24.0d) {
                            nextFloor = (int) ((dDoubleValue + 4) / 4) * 4;
                        } else if (dDoubleValue >= 9.0d) {
                            nextFloor = (int) ((dDoubleValue + 3) / 3) * 3;
                        } else if (dDoubleValue >= 5.0d) {
                            nextFloor = (int) (1 + dDoubleValue);
                        } else {
                            nextFloor = (int) ((dDoubleValue + 0.5d) / 0.5d) * 0.5d;
                        }
                        if (nextFloor < 0.01d) {
                            nextFloor = 0.01d;
                        }
                        // If that next bucket is in the table and its window is null or not
                        // expired, the current price is kept. The step up happens only when the
                        // next bucket is absent or expired; for example, 24.0 with an expired
                        // window at 28 returns 28.
                        if (map.containsKey(Double.valueOf(nextFloor))) {
                            SuccessWindow successWindow2 = map.get(Double.valueOf(nextFloor));
                            if (successWindow2 == null || !successWindow2.isExpired()) {
                                return dDoubleValue;
                            }
                        }
                        return nextFloor;
                    }
                }
            }
        }
        // No key reaching 0.35 gives 0.01.
        return 0.01d;
    }

    /**
     * Rounds the price to its bucket and records a failure there, creating the window if needed.
     */
    public final void recordClick(double d) {
        if (this.buckets == null) {
            this.buckets = new HashMap();
        }
        Map<Double, SuccessWindow> map = this.buckets;
        if (map == null) {
            return;
        }
        double bucket;
        // For example, 47.3 gives (int)(9.46)*5 = 45, 3.7 gives (int)(7.4)*0.5 = 3.5, and 0.003
        // gives 0, which is raised to 0.01.
        if (d >= 80.0d) {
            bucket = (int) (d / 10) * 10;
        } else if (d >= 40.0d) {
            bucket = (int) (d / 5) * 5;
        } else if (d >= 24.0d) {
            bucket = (int) (d / 4) * 4;
        } else if (d >= 9.0d) {
            bucket = (int) (d / 3) * 3;
        } else if (d >= 5.0d) {
            bucket = (int) d;
        } else {
            bucket = (int) (d / 0.5d) * 0.5d;
        }
        if (bucket < 0.01d) {
            bucket = 0.01d;
        }
        // The window is put back after every update, so a newly created window is stored from then
        // on.
        SuccessWindow successWindow = map.containsKey(Double.valueOf(bucket)) ? map.get(Double.valueOf(bucket)) : new SuccessWindow(bucket);
        if (successWindow != null) {
            successWindow.recordFailure();
            map.put(Double.valueOf(bucket), successWindow);
        }
    }

    /**
     * Same bucketing as recordClick, but a success is recorded, which raises that bucket's ratio.
     */
    public final void recordImpression(double d) {
        if (this.buckets == null) {
            this.buckets = new HashMap();
        }
        Map<Double, SuccessWindow> map = this.buckets;
        if (map == null) {
            return;
        }
        double bucket;
        if (d >= 80.0d) {
            bucket = (int) (d / 10) * 10;
        } else if (d >= 40.0d) {
            bucket = (int) (d / 5) * 5;
        } else if (d >= 24.0d) {
            bucket = (int) (d / 4) * 4;
        } else if (d >= 9.0d) {
            bucket = (int) (d / 3) * 3;
        } else if (d >= 5.0d) {
            bucket = (int) d;
        } else {
            bucket = (int) (d / 0.5d) * 0.5d;
        }
        if (bucket < 0.01d) {
            bucket = 0.01d;
        }
        SuccessWindow successWindow = map.containsKey(Double.valueOf(bucket)) ? map.get(Double.valueOf(bucket)) : new SuccessWindow(bucket);
        if (successWindow != null) {
            successWindow.recordSuccess();
            map.put(Double.valueOf(bucket), successWindow);
        }
    }

    /**
     * Same bucketing as recordClick and also records a failure, so revenue lowers the bucket's
     * ratio just as a click does.
     */
    public final void recordRevenue(double d) {
        if (this.buckets == null) {
            this.buckets = new HashMap();
        }
        Map<Double, SuccessWindow> map = this.buckets;
        if (map == null) {
            return;
        }
        double bucket;
        if (d >= 80.0d) {
            bucket = (int) (d / 10) * 10;
        } else if (d >= 40.0d) {
            bucket = (int) (d / 5) * 5;
        } else if (d >= 24.0d) {
            bucket = (int) (d / 4) * 4;
        } else if (d >= 9.0d) {
            bucket = (int) (d / 3) * 3;
        } else if (d >= 5.0d) {
            bucket = (int) d;
        } else {
            bucket = (int) (d / 0.5d) * 0.5d;
        }
        if (bucket < 0.01d) {
            bucket = 0.01d;
        }
        SuccessWindow successWindow = map.containsKey(Double.valueOf(bucket)) ? map.get(Double.valueOf(bucket)) : new SuccessWindow(bucket);
        if (successWindow != null) {
            successWindow.recordFailure();
            map.put(Double.valueOf(bucket), successWindow);
        }
    }
}
