/*
 * Adapts a two-argument Kotlin function to java.util.Comparator.
 */
package app.ads;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ComparatorAdapter implements Comparator {
    public final Function2 comparison;

    public ComparatorAdapter(MethodParamComparator comparator) {
        this.comparison = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        // The function's sign is kept. A fractional result such as 0.5 truncates to 0 and counts
        // as equal.
        return ((Number) comparison.invoke(first, second)).intValue();
    }
}
