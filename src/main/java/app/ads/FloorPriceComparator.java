package app.ads;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Price floors highest first (nulls last), the order in which PriceFloorTable.getBestFloor looks for the
 * first bucket that succeeds often enough.
 */
public final class FloorPriceComparator<T> implements Comparator<T> {
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int compare(T a, T b) {
        return ComparisonsKt.compareValues((Comparable) b, (Comparable) a);
    }
}
