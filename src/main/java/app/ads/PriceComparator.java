/*
 * Casts both elements to AdInfo and compares their price fields in swapped order through a
 * null-aware helper, so higher prices sort first.
 */
package app.ads;

import java.util.Comparator;

import xe.ComparatorUtils;
import app.ads.AdInfo;

/**
 * Orders ads by descending price.
 */
public final class PriceComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparatorUtils.compareNullable(((AdInfo) second).price, ((AdInfo) first).price);
    }
}
