/*
 * Compares two Double values by handing them to ComparatorUtils.compareNullable in swapped order,
 * which reverses the order that helper gives.
 */
package app.ads;

import java.util.Comparator;

/**
 * Compares doubles in descending order.
 */
public final class DescendingDoubleComparator<T> implements Comparator {
    @Override
    public final int compare(Object o2, Object o1) {
        return xe.ComparatorUtils.compareNullable((Double) o1, (Double) o2);
    }
}
