/*
 * Holds six int constants with consecutive values, 2130969485 through 2130969490, assigned in the
 * alphabetical order of their names.
 */
package com.obmeren.ms;

public final class R$attr {
    public static final int mbridge_click = 2130969485;
    public static final int mbridge_data = 2130969486;
    public static final int mbridge_effect = 2130969487;
    public static final int mbridge_effect_strategy = 2130969488;
    public static final int mbridge_report = 2130969489;
    public static final int mbridge_strategy = 2130969490;
}
