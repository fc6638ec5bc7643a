/*
 * Maps sixty color-category names to int constants, 0x7f060377 through 0x7f0603b2, each one above
 * the constant declared before it, so no two share a value. Each field is a public static final
 * int with a constant initializer. Java therefore copies the number into every class that reads
 * it, and an edited value reaches such a class only when that class is recompiled. The shared
 * 0x7f06 upper half keeps these values apart from the sibling holders, whose upper halves differ.
 */
package com.poly.control;

public final class R$color {
  /**
   * Lowest value here; the constant declared n places below holds 0x7f060377 + n, so
   * mbridge_cpb_blue, nine places on, is 0x7f060380.
   */
  public static final int mbridge_black = 0x7f060377;

  public static final int mbridge_black_66 = 0x7f060378;

  public static final int mbridge_black_alpha_50 = 0x7f060379;

  public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f06037a;

  public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f06037b;

  /**
   * Holds 0x7f06037c; the digits in the name are not in the value, so the int cannot be read as a
   * color number.
   */
  public static final int mbridge_color_999999 = 0x7f06037c;

  /**
   * This name and the next differ only by a trailing 1 but hold 0x7f06037d and 0x7f06037e, so a
   * slip between them yields the neighbouring entry without any error.
   */
  public static final int mbridge_color_cc000000 = 0x7f06037d;

  public static final int mbridge_color_cc0000001 = 0x7f06037e;

  public static final int mbridge_common_white = 0x7f06037f;

  /**
   * The eight cpb names run 0x7f060380 to 0x7f060387; each _dark name sits one above its base
   * name, e.g. blue 0x7f060380 and blue_dark 0x7f060381.
   */
  public static final int mbridge_cpb_blue = 0x7f060380;

  public static final int mbridge_cpb_blue_dark = 0x7f060381;

  public static final int mbridge_cpb_green = 0x7f060382;

  public static final int mbridge_cpb_green_dark = 0x7f060383;

  public static final int mbridge_cpb_grey = 0x7f060384;

  public static final int mbridge_cpb_red = 0x7f060385;

  public static final int mbridge_cpb_red_dark = 0x7f060386;

  public static final int mbridge_cpb_white = 0x7f060387;

  public static final int mbridge_dd_grey = 0x7f060388;

  public static final int mbridge_ee_grey = 0x7f060389;

  public static final int mbridge_interstitial_black = 0x7f06038a;

  public static final int mbridge_interstitial_white = 0x7f06038b;

  public static final int mbridge_more_offer_list_bg = 0x7f06038c;

  public static final int mbridge_nativex_cta_txt_nor = 0x7f06038d;

  public static final int mbridge_nativex_cta_txt_pre = 0x7f06038e;

  public static final int mbridge_nativex_land_cta_bg_nor = 0x7f06038f;

  public static final int mbridge_nativex_por_cta_bg_nor = 0x7f060390;

  public static final int mbridge_nativex_por_cta_bg_pre = 0x7f060391;

  public static final int mbridge_nativex_sound_bg = 0x7f060392;

  /**
   * Suffixes 200, 500 and 700 do not enter the values, which are simply 0x7f060393, 0x7f060394 and
   * 0x7f060395.
   */
  public static final int mbridge_purple_200 = 0x7f060393;

  public static final int mbridge_purple_500 = 0x7f060394;

  public static final int mbridge_purple_700 = 0x7f060395;

  public static final int mbridge_reward_black = 0x7f060396;

  public static final int mbridge_reward_cta_bg = 0x7f060397;

  public static final int mbridge_reward_desc_textcolor = 0x7f060398;

  public static final int mbridge_reward_endcard_hor_bg = 0x7f060399;

  public static final int mbridge_reward_endcard_land_bg = 0x7f06039a;

  public static final int mbridge_reward_endcard_line_bg = 0x7f06039b;

  public static final int mbridge_reward_endcard_vast_bg = 0x7f06039c;

  public static final int mbridge_reward_kiloo_background = 0x7f06039d;

  public static final int mbridge_reward_layer_text_bg = 0x7f06039e;

  public static final int mbridge_reward_minicard_bg = 0x7f06039f;

  /**
   * This name and its 1 and 2 variants are three distinct values, 0x7f0603a0 to 0x7f0603a2.
   */
  public static final int mbridge_reward_six_black_transparent = 0x7f0603a0;

  public static final int mbridge_reward_six_black_transparent1 = 0x7f0603a1;

  public static final int mbridge_reward_six_black_transparent2 = 0x7f0603a2;

  public static final int mbridge_reward_title_textcolor = 0x7f0603a3;

  public static final int mbridge_reward_white = 0x7f0603a4;

  public static final int mbridge_splash_count_time_skip_text_color = 0x7f0603a5;

  public static final int mbridge_teal_200 = 0x7f0603a6;

  public static final int mbridge_teal_700 = 0x7f0603a7;

  /**
   * The ten alert-view names from here on hold 0x7f0603a8 through 0x7f0603b1, one apart in listed
   * order.
   */
  public static final int mbridge_video_common_alertview_bg = 0x7f0603a8;

  public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f0603a9;

  public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f0603aa;

  public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f0603ab;

  public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f0603ac;

  public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f0603ad;

  public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f0603ae;

  public static final int mbridge_video_common_alertview_content_textcolor = 0x7f0603af;

  public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f0603b0;

  public static final int mbridge_video_common_alertview_title_textcolor = 0x7f0603b1;

  /**
   * Highest value, 0x7f0603b2 = 0x7f060377 + 59, which matches sixty constants with no gap.
   */
  public static final int mbridge_white = 0x7f0603b2;
}
