// Stand-in for the IAB TCF decoder's com.iabtcf.utils.IntIterable (a set of ids, such as purposes or vendors).
package com.iabtcf.utils;

public interface IntIterable {
    boolean contains(int value);
}
