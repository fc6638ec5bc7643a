/*
 * Orders ProductGoods by getMonthType ascending, and compareValues puts null values first. Any
 * other element type throws ClassCastException.
 */
package pay;

import com.obmeren.ms.network.entity.resp.ProductGoods;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MonthTypeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(((ProductGoods) t1).getMonthType(), ((ProductGoods) t2).getMonthType());
    }
}
