/*
 * Names two consecutive int constants, 2130772016 and 2130772017, for other code to use.
 */
package com.obmeren.ms;

public final class R$anim {
    public static final int mbridge_reward_activity_open = 2130772016;
    public static final int mbridge_reward_activity_stay = 2130772017;
}
