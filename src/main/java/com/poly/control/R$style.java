/*
 * Holds four style-category int constants, 0x7f1504f4 to 0x7f1504f7, consecutive in declaration
 * order.
 */
package com.poly.control;

public final class R$style {
  public static final int mbridge_common_activity_style = 0x7f1504f4;

  public static final int mbridge_reward_theme = 0x7f1504f5;

  public static final int mbridge_transparent_common_activity_style = 0x7f1504f6;

  public static final int mbridge_transparent_theme = 0x7f1504f7;
}
