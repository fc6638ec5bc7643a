// Stand-in for the IAB TCF decoder's com.iabtcf.utils.BitSetIntIterable: the ids whose bit is set.
package com.iabtcf.utils;

import java.util.BitSet;

public final class BitSetIntIterable implements IntIterable {
    private final BitSet bits;

    public BitSetIntIterable(BitSet bits) {
        this.bits = bits;
    }

    @Override
    public boolean contains(int value) {
        return value >= 0 && bits.get(value);
    }
}
