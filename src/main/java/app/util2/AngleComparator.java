/*
 * Orders (x, y) number pairs by their angle around a fixed center.
 */
package app.util2;

import java.util.Comparator;

import xe.ComparatorUtils;
import kotlin.Pair;

public final class AngleComparator<T> implements Comparator<Pair<? extends Number, ? extends Number>> {
    public final float centerX;
    public final float centerY;

    @Override
    public int compare(Pair<? extends Number, ? extends Number> firstPair, Pair<? extends Number, ? extends Number> secondPair) {
        // atan2 gets the x offset first, so angles span -π to π from the +y axis: about center
        // (0,0), (0,1) gives 0 and (1,0) gives π/2, so (0,1) sorts first.
        float firstAngle = (float) Math.atan2(firstPair.getFirst().floatValue() - centerX, firstPair.getSecond().floatValue() - centerY);
        float secondAngle = (float) Math.atan2(secondPair.getFirst().floatValue() - centerX, secondPair.getSecond().floatValue() - centerY);
        return ComparatorUtils.compareValues(firstAngle, secondAngle);
    }

    public AngleComparator(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
