/*
 * Defines six attr-category int constants, consecutive from 0x7f04038d to 0x7f040392, each usable
 * wherever Java needs a compile-time constant, such as a switch label.
 */
package com.poly.control;

public final class R$attr {
  public static final int mbridge_click = 0x7f04038d;

  public static final int mbridge_data = 0x7f04038e;

  public static final int mbridge_effect = 0x7f04038f;

  public static final int mbridge_effect_strategy = 0x7f040390;

  public static final int mbridge_report = 0x7f040391;

  public static final int mbridge_strategy = 0x7f040392;
}
