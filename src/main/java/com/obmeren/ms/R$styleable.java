/*
 * Holds eight int arrays rather than single ints, each listing its values in ascending order.
 * Unlike the int constants in the other classes, these arrays are not compile-time constants, so
 * readers fetch them at run time; final fixes only the array reference, and a write to an element
 * still compiles and is seen by every reader. Their lengths are 6, 2, 1, 8, 5, 1, 6 and 28.
 */
package com.obmeren.ms;

public final class R$styleable {
    public static final int[] firstAttrIds = {
            2130968660,
            2130968661,
            2130968662,
            2130968663,
            2130968664,
            2130968665
    };

    public static final int[] secondAttrIds = {
            2130969086,
            2130969087
    };

    public static final int[] thirdAttrIds = {
            2130969198
    };

    public static final int[] fourthAttrIds = {
            2130969017,
            2130969018,
            2130969019,
            2130969020,
            2130969021,
            2130969761,
            2130969762,
            2130970066
    };

    public static final int[] fifthAttrIds = {
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969280
    };

    public static final int[] sixthAttrIds = {
            2130968962
    };

    public static final int[] seventhAttrIds = {
            2130969235,
            2130969236,
            2130969237,
            2130969238,
            2130969239,
            2130969240
    };

    /**
     * eighthAttrIds holds 28 values in ascending order with gaps between runs; index 0 is
     * 2130969025 and index 27 is 2130970099.
     */
    public static final int[] eighthAttrIds = {
            2130969025,
            2130969126,
            2130969127,
            2130969128,
            2130969129,
            2130969375,
            2130969376,
            2130969377,
            2130969378,
            2130969379,
            2130969380,
            2130969658,
            2130969659,
            2130969660,
            2130969661,
            2130969662,
            2130969663,
            2130969664,
            2130969665,
            2130969667,
            2130969668,
            2130969669,
            2130969670,
            2130969803,
            2130969804,
            2130969807,
            2130969810,
            2130970099
    };
}
