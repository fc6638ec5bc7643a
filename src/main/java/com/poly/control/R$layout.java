/*
 * Assigns 47 layout-category names int values 0x7f0d028d through 0x7f0d02bb, each one above the
 * constant declared before it. Being static final ints with constant initializers, they are
 * inlined into referencing classes, so a renumbering reaches those classes only after they are
 * recompiled. Their 0x7f0d upper half is not used by any sibling holder.
 */
package com.poly.control;

public final class R$layout {
  /**
   * First layout value; the constant k places below holds 0x7f0d028d + k, so
   * mbridge_interstitial_activity, seven places on, is 0x7f0d0294.
   */
  public static final int mbridge_activity = 0x7f0d028d;

  public static final int mbridge_alertview_layout = 0x7f0d028e;

  /**
   * Holds 0x7f0d028f; R$id declares the same name as 0x7f0a05a7, and the two values are not
   * interchangeable.
   */
  public static final int mbridge_bt_container = 0x7f0d028f;

  public static final int mbridge_cm_alertview = 0x7f0d0290;

  public static final int mbridge_cm_feedback_notice_layout = 0x7f0d0291;

  public static final int mbridge_cm_feedbackview = 0x7f0d0292;

  public static final int mbridge_cm_loading_layout = 0x7f0d0293;

  public static final int mbridge_interstitial_activity = 0x7f0d0294;

  public static final int mbridge_more_offer_activity = 0x7f0d0295;

  public static final int mbridge_nativex_fullbasescreen = 0x7f0d0296;

  public static final int mbridge_nativex_fullscreen_top = 0x7f0d0297;

  public static final int mbridge_nativex_mbmediaview = 0x7f0d0298;

  public static final int mbridge_nativex_playerview = 0x7f0d0299;

  public static final int mbridge_order_layout_item = 0x7f0d029a;

  /**
   * The landscape and portrait order-list names hold 0x7f0d029b and 0x7f0d029c.
   */
  public static final int mbridge_order_layout_list_landscape = 0x7f0d029b;

  public static final int mbridge_order_layout_list_portrait = 0x7f0d029c;

  public static final int mbridge_playercommon_player_view = 0x7f0d029d;

  public static final int mbridge_reward_activity_video_templete = 0x7f0d029e;

  public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d029f;

  public static final int mbridge_reward_clickable_cta = 0x7f0d02a0;

  /**
   * The four end-card layouts hold 0x7f0d02a1 to 0x7f0d02a4; each _1302 name sits one above its
   * plain name, and 1302 itself is not part of any value.
   */
  public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d02a1;

  public static final int mbridge_reward_end_card_layout_landscape_1302 = 0x7f0d02a2;

  public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d02a3;

  public static final int mbridge_reward_end_card_layout_portrait_1302 = 0x7f0d02a4;

  public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d02a5;

  public static final int mbridge_reward_endcard_h5 = 0x7f0d02a6;

  public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d02a7;

  public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d02a8;

  public static final int mbridge_reward_endcard_native_hor = 0x7f0d02a9;

  public static final int mbridge_reward_endcard_native_land = 0x7f0d02aa;

  public static final int mbridge_reward_endcard_vast = 0x7f0d02ab;

  /**
   * Eight layer_floor names span 0x7f0d02ac to 0x7f0d02b3; the number in a name such as
   * mbridge_reward_layer_floor_302 does not appear in its value, 0x7f0d02ad.
   */
  public static final int mbridge_reward_layer_floor = 0x7f0d02ac;

  public static final int mbridge_reward_layer_floor_302 = 0x7f0d02ad;

  public static final int mbridge_reward_layer_floor_5002010 = 0x7f0d02ae;

  public static final int mbridge_reward_layer_floor_802 = 0x7f0d02af;

  public static final int mbridge_reward_layer_floor_902 = 0x7f0d02b0;

  public static final int mbridge_reward_layer_floor_904 = 0x7f0d02b1;

  public static final int mbridge_reward_layer_floor_bottom = 0x7f0d02b2;

  public static final int mbridge_reward_layer_floor_half_portrait = 0x7f0d02b3;

  public static final int mbridge_reward_more_offer_view = 0x7f0d02b4;

  public static final int mbridge_reward_videoend_cover = 0x7f0d02b5;

  public static final int mbridge_reward_videoview_item = 0x7f0d02b6;

  public static final int mbridge_reward_view_tag_item = 0x7f0d02b7;

  public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d02b8;

  public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d02b9;

  /**
   * Last two values, 0x7f0d02ba and 0x7f0d02bb; 0x7f0d02bb = 0x7f0d028d + 46 confirms 47 constants
   * with no gap.
   */
  public static final int mbridge_splash_landscape = 0x7f0d02ba;

  public static final int mbridge_splash_portrait = 0x7f0d02bb;
}
