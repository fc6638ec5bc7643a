/*
 * Orders Double values from highest to lowest by passing them to ComparatorUtils.compareNullable
 * in reverse order.
 */
package app.ads;

import java.util.Comparator;

import xe.ComparatorUtils;

public final class DescendingPriceComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparatorUtils.compareNullable((Double)obj2, (Double)obj);
    }
}
