/*
 * Defines two anim-category int constants, 0x7f010030 and 0x7f010031, one apart.
 */
package com.poly.control;

public final class R$anim {
  public static final int mbridge_reward_activity_open = 0x7f010030;

  public static final int mbridge_reward_activity_stay = 0x7f010031;
}
