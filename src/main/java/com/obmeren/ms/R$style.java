/*
 * Four style ids, 2132083956 to 2132083959, in name order; the two transparent_ entries come last.
 */
package com.obmeren.ms;

public final class R$style {
    public static final int mbridge_common_activity_style = 2132083956;
    public static final int mbridge_reward_theme = 2132083957;
    public static final int mbridge_transparent_common_activity_style = 2132083958;
    public static final int mbridge_transparent_theme = 2132083959;
}
