/*
 * Assigns 154 drawable-category names int values from 0x7f0804b2 to 0x7f08054b, each one above the
 * constant declared before it, so no two fields share a value. Each field is public static final
 * with a constant initializer. That lets the fields serve as switch labels, and it makes Java copy
 * the numbers into the classes that reference them, so an edited value takes effect there only
 * after those classes are recompiled. The 0x7f08 upper half appears in no sibling holder, so these
 * values never equal a color, id or layout constant.
 */
package com.poly.control;

public final class R$drawable {
  /**
   * Lowest drawable value; a constant declared k places below this one holds 0x7f0804b2 + k, so
   * mbridge_cm_backward, thirteen places on, is 0x7f0804bf.
   */
  public static final int mbridge_arrow_down_white = 0x7f0804b2;

  public static final int mbridge_arrow_down_white_blackbg = 0x7f0804b3;

  public static final int mbridge_arrow_up_black = 0x7f0804b4;

  public static final int mbridge_arrow_up_white = 0x7f0804b5;

  public static final int mbridge_banner_close = 0x7f0804b6;

  public static final int mbridge_bottom_media_control = 0x7f0804b7;

  /**
   * The seven cm_alertview names span 0x7f0804b8 to 0x7f0804be; the plain, _nor and _pressed forms
   * are independent values, and nothing in this class links them, so each must be referenced by
   * its own name.
   */
  public static final int mbridge_cm_alertview_bg = 0x7f0804b8;

  public static final int mbridge_cm_alertview_cancel_bg = 0x7f0804b9;

  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f0804ba;

  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f0804bb;

  public static final int mbridge_cm_alertview_confirm_bg = 0x7f0804bc;

  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f0804bd;

  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f0804be;

  /**
   * The backward family (plain, _disabled, _nor, _selected) holds 0x7f0804bf to 0x7f0804c2 in that
   * order.
   */
  public static final int mbridge_cm_backward = 0x7f0804bf;

  public static final int mbridge_cm_backward_disabled = 0x7f0804c0;

  public static final int mbridge_cm_backward_nor = 0x7f0804c1;

  public static final int mbridge_cm_backward_selected = 0x7f0804c2;

  public static final int mbridge_cm_browser = 0x7f0804c3;

  public static final int mbridge_cm_btn_shake = 0x7f0804c4;

  public static final int mbridge_cm_circle_50black = 0x7f0804c5;

  public static final int mbridge_cm_end_animation = 0x7f0804c6;

  public static final int mbridge_cm_exits = 0x7f0804c7;

  public static final int mbridge_cm_exits_nor = 0x7f0804c8;

  public static final int mbridge_cm_exits_selected = 0x7f0804c9;

  public static final int mbridge_cm_feedback_btn_bg = 0x7f0804ca;

  /**
   * The choice-button plain, _nor and _pressed names hold 0x7f0804cb, 0x7f0804cc and 0x7f0804cd.
   */
  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f0804cb;

  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f0804cc;

  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f0804cd;

  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f0804ce;

  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f0804cf;

  /**
   * The forward family mirrors the backward one at 0x7f0804d0 to 0x7f0804d3, seventeen above each
   * backward counterpart, e.g. 0x7f0804bf + 0x11 = 0x7f0804d0.
   */
  public static final int mbridge_cm_forward = 0x7f0804d0;

  public static final int mbridge_cm_forward_disabled = 0x7f0804d1;

  public static final int mbridge_cm_forward_nor = 0x7f0804d2;

  public static final int mbridge_cm_forward_selected = 0x7f0804d3;

  public static final int mbridge_cm_head = 0x7f0804d4;

  public static final int mbridge_cm_highlight = 0x7f0804d5;

  public static final int mbridge_cm_progress = 0x7f0804d6;

  public static final int mbridge_cm_progress_drawable = 0x7f0804d7;

  public static final int mbridge_cm_progress_icon = 0x7f0804d8;

  public static final int mbridge_cm_refresh = 0x7f0804d9;

  public static final int mbridge_cm_refresh_nor = 0x7f0804da;

  public static final int mbridge_cm_refresh_selected = 0x7f0804db;

  public static final int mbridge_cm_tail = 0x7f0804dc;

  /**
   * The _nor and _sel star names hold 0x7f0804dd and 0x7f0804de.
   */
  public static final int mbridge_demo_star_nor = 0x7f0804dd;

  public static final int mbridge_demo_star_sel = 0x7f0804de;

  public static final int mbridge_finger_media_control = 0x7f0804df;

  public static final int mbridge_icon_click_circle = 0x7f0804e0;

  public static final int mbridge_icon_click_hand = 0x7f0804e1;

  public static final int mbridge_icon_play_bg = 0x7f0804e2;

  public static final int mbridge_interstitial_close = 0x7f0804e3;

  public static final int mbridge_interstitial_over = 0x7f0804e4;

  public static final int mbridge_native_advanced_close_icon = 0x7f0804e5;

  public static final int mbridge_native_bg_loading_camera = 0x7f0804e6;

  /**
   * The nativex names run from 0x7f0804e7 here to 0x7f0804fe at mbridge_nativex_sound_open, one
   * apart in listed order.
   */
  public static final int mbridge_nativex_close = 0x7f0804e7;

  public static final int mbridge_nativex_cta_land_nor = 0x7f0804e8;

  public static final int mbridge_nativex_cta_land_pre = 0x7f0804e9;

  public static final int mbridge_nativex_cta_por_nor = 0x7f0804ea;

  public static final int mbridge_nativex_cta_por_pre = 0x7f0804eb;

  public static final int mbridge_nativex_full_land_close = 0x7f0804ec;

  public static final int mbridge_nativex_full_protial_close = 0x7f0804ed;

  public static final int mbridge_nativex_fullview_background = 0x7f0804ee;

  public static final int mbridge_nativex_pause = 0x7f0804ef;

  public static final int mbridge_nativex_play = 0x7f0804f0;

  public static final int mbridge_nativex_play_bg = 0x7f0804f1;

  public static final int mbridge_nativex_play_progress = 0x7f0804f2;

  /**
   * The eight numbered sound names hold 0x7f0804f3 through 0x7f0804fa in suffix order, so sound N
   * equals 0x7f0804f2 + N; for N = 5 that is 0x7f0804f7.
   */
  public static final int mbridge_nativex_sound1 = 0x7f0804f3;

  public static final int mbridge_nativex_sound2 = 0x7f0804f4;

  public static final int mbridge_nativex_sound3 = 0x7f0804f5;

  public static final int mbridge_nativex_sound4 = 0x7f0804f6;

  public static final int mbridge_nativex_sound5 = 0x7f0804f7;

  public static final int mbridge_nativex_sound6 = 0x7f0804f8;

  public static final int mbridge_nativex_sound7 = 0x7f0804f9;

  public static final int mbridge_nativex_sound8 = 0x7f0804fa;

  public static final int mbridge_nativex_sound_animation = 0x7f0804fb;

  public static final int mbridge_nativex_sound_bg = 0x7f0804fc;

  /**
   * Holds 0x7f0804fd, with the open variant at 0x7f0804fe; these differ from the reward
   * sound_close and sound_open constants further down, 0x7f080517 and 0x7f080518.
   */
  public static final int mbridge_nativex_sound_close = 0x7f0804fd;

  public static final int mbridge_nativex_sound_open = 0x7f0804fe;

  public static final int mbridge_order_layout_list_bg = 0x7f0804ff;

  /**
   * The reward names run from 0x7f080500 here to 0x7f08052f at
   * mbridge_reward_video_time_count_num_bg.
   */
  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f080500;

  public static final int mbridge_reward_close = 0x7f080501;

  public static final int mbridge_reward_close_ec = 0x7f080502;

  public static final int mbridge_reward_end_card_shape_bg = 0x7f080503;

  public static final int mbridge_reward_end_close_shape_oval = 0x7f080504;

  public static final int mbridge_reward_end_land_shape = 0x7f080505;

  public static final int mbridge_reward_end_pager_logo = 0x7f080506;

  public static final int mbridge_reward_end_shape_oval = 0x7f080507;

  /**
   * The cn and en flag names are separate values, 0x7f080508 and 0x7f080509.
   */
  public static final int mbridge_reward_flag_cn = 0x7f080508;

  public static final int mbridge_reward_flag_en = 0x7f080509;

  public static final int mbridge_reward_more_offer_default_bg = 0x7f08050a;

  public static final int mbridge_reward_notice = 0x7f08050b;

  public static final int mbridge_reward_popview_close = 0x7f08050c;

  public static final int mbridge_reward_shape_choice = 0x7f08050d;

  public static final int mbridge_reward_shape_choice_rl = 0x7f08050e;

  public static final int mbridge_reward_shape_end_pager = 0x7f08050f;

  public static final int mbridge_reward_shape_mf_selector = 0x7f080510;

  public static final int mbridge_reward_shape_mof_like_normal = 0x7f080511;

  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f080512;

  public static final int mbridge_reward_shape_order = 0x7f080513;

  public static final int mbridge_reward_shape_order_history = 0x7f080514;

  public static final int mbridge_reward_shape_progress = 0x7f080515;

  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f080516;

  public static final int mbridge_reward_sound_close = 0x7f080517;

  public static final int mbridge_reward_sound_open = 0x7f080518;

  /**
   * Sixteen title names from here to mbridge_reward_two_title_zh_trad hold 0x7f080519 through
   * 0x7f080528. Within each of the seven paired languages the _land name comes first, so _land
   * values are odd and _por values even.
   */
  public static final int mbridge_reward_two_title_arabia_land = 0x7f080519;

  public static final int mbridge_reward_two_title_arabia_por = 0x7f08051a;

  public static final int mbridge_reward_two_title_en_land = 0x7f08051b;

  public static final int mbridge_reward_two_title_en_por = 0x7f08051c;

  public static final int mbridge_reward_two_title_france_land = 0x7f08051d;

  public static final int mbridge_reward_two_title_france_por = 0x7f08051e;

  public static final int mbridge_reward_two_title_germany_land = 0x7f08051f;

  public static final int mbridge_reward_two_title_germany_por = 0x7f080520;

  public static final int mbridge_reward_two_title_japan_land = 0x7f080521;

  public static final int mbridge_reward_two_title_japan_por = 0x7f080522;

  public static final int mbridge_reward_two_title_korea_land = 0x7f080523;

  public static final int mbridge_reward_two_title_korea_por = 0x7f080524;

  public static final int mbridge_reward_two_title_russian_land = 0x7f080525;

  public static final int mbridge_reward_two_title_russian_por = 0x7f080526;

  /**
   * The two unpaired zh names close the title run at 0x7f080527 and 0x7f080528.
   */
  public static final int mbridge_reward_two_title_zh = 0x7f080527;

  public static final int mbridge_reward_two_title_zh_trad = 0x7f080528;

  public static final int mbridge_reward_user = 0x7f080529;

  public static final int mbridge_reward_vast_end_close = 0x7f08052a;

  public static final int mbridge_reward_vast_end_ok = 0x7f08052b;

  public static final int mbridge_reward_video_icon = 0x7f08052c;

  public static final int mbridge_reward_video_progress_bg = 0x7f08052d;

  public static final int mbridge_reward_video_progressbar_bg = 0x7f08052e;

  public static final int mbridge_reward_video_time_count_num_bg = 0x7f08052f;

  public static final int mbridge_shape_btn = 0x7f080530;

  public static final int mbridge_shape_corners_bg = 0x7f080531;

  public static final int mbridge_shape_line = 0x7f080532;

  /**
   * The _14 and _10 suffixes belong to the names only; the three values are 0x7f080533, 0x7f080534
   * and 0x7f080535.
   */
  public static final int mbridge_shape_splash_circle_14 = 0x7f080533;

  public static final int mbridge_shape_splash_corners_14 = 0x7f080534;

  public static final int mbridge_shape_splash_rightbottom_corners_10 = 0x7f080535;

  public static final int mbridge_slide_hand = 0x7f080536;

  public static final int mbridge_slide_rightarrow = 0x7f080537;

  /**
   * The splash names run from 0x7f080538 here to 0x7f080548 at mbridge_splash_popview_default; the
   * en and zh corner names are 0x7f080538 and 0x7f080539.
   */
  public static final int mbridge_splash_ad_right_bottom_corner_en = 0x7f080538;

  public static final int mbridge_splash_ad_right_bottom_corner_zh = 0x7f080539;

  public static final int mbridge_splash_btn_arrow_right = 0x7f08053a;

  public static final int mbridge_splash_btn_circle = 0x7f08053b;

  public static final int mbridge_splash_btn_finger = 0x7f08053c;

  public static final int mbridge_splash_btn_go = 0x7f08053d;

  public static final int mbridge_splash_btn_light = 0x7f08053e;

  public static final int mbridge_splash_button_bg_gray = 0x7f08053f;

  public static final int mbridge_splash_button_bg_gray_55 = 0x7f080540;

  public static final int mbridge_splash_button_bg_green = 0x7f080541;

  public static final int mbridge_splash_close_bg = 0x7f080542;

  public static final int mbridge_splash_m_circle = 0x7f080543;

  public static final int mbridge_splash_notice = 0x7f080544;

  public static final int mbridge_splash_pop_ad = 0x7f080545;

  /**
   * Holds 0x7f080546, one above mbridge_splash_pop_ad, 0x7f080545.
   */
  public static final int mbridge_splash_pop_ad_en = 0x7f080546;

  public static final int mbridge_splash_popview_close = 0x7f080547;

  public static final int mbridge_splash_popview_default = 0x7f080548;

  /**
   * Last three constants, 0x7f080549 to 0x7f08054b; the final one equals 0x7f0804b2 + 153,
   * consistent with 154 constants and no gap.
   */
  public static final int mbridge_video_common_full_star = 0x7f080549;

  public static final int mbridge_video_common_full_while_star = 0x7f08054a;

  public static final int mbridge_video_common_half_star = 0x7f08054b;
}
