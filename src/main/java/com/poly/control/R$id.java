/*
 * Gives 184 id-category names int values from 0x7f0a059b through 0x7f0a0652, each one above the
 * previous declaration, so every value is unique inside the class. The fields are compile-time
 * constants: they can serve as switch labels, and they are copied into referencing classes at
 * their compilation. The 0x7f0a upper half keeps them apart from every sibling holder's values.
 * One name, mbridge_bt_container, is also declared in R$layout with a different number, so the
 * class qualifier decides which value a caller gets. Families that share a prefix sit in
 * contiguous ranges.
 */
package com.poly.control;

public final class R$id {
  /**
   * Lowest id value; a constant declared k places below holds 0x7f0a059b + k, e.g.
   * mbridge_animation_click_view, four places on, is 0x7f0a059f.
   */
  public static final int mbridge_alertview_close_button = 0x7f0a059b;

  public static final int mbridge_alertview_contentview = 0x7f0a059c;

  public static final int mbridge_alertview_continue_button = 0x7f0a059d;

  /**
   * Holds 0x7f0a059e, which is not mbridge_video_common_alertview_titleview (0x7f0a0648); the
   * names differ by their middle part and hold different values.
   */
  public static final int mbridge_alertview_titleview = 0x7f0a059e;

  public static final int mbridge_animation_click_view = 0x7f0a059f;

  /**
   * The seven bottom_ names hold 0x7f0a05a0 to 0x7f0a05a6 and share their suffixes with the seven
   * top_ names further down.
   */
  public static final int mbridge_bottom_finger_bg = 0x7f0a05a0;

  public static final int mbridge_bottom_icon_iv = 0x7f0a05a1;

  public static final int mbridge_bottom_item_rl = 0x7f0a05a2;

  public static final int mbridge_bottom_iv = 0x7f0a05a3;

  public static final int mbridge_bottom_play_bg = 0x7f0a05a4;

  public static final int mbridge_bottom_ration = 0x7f0a05a5;

  public static final int mbridge_bottom_title_tv = 0x7f0a05a6;

  /**
   * Holds 0x7f0a05a7, while R$layout holds 0x7f0d028f under the same name; a static import of both
   * classes would make the bare name ambiguous and fail to compile, so the class prefix must pick
   * one.
   */
  public static final int mbridge_bt_container = 0x7f0a05a7;

  public static final int mbridge_bt_container_root = 0x7f0a05a8;

  public static final int mbridge_center_view = 0x7f0a05a9;

  public static final int mbridge_choice_frl = 0x7f0a05aa;

  public static final int mbridge_choice_one_countdown_tv = 0x7f0a05ab;

  public static final int mbridge_cta_layout = 0x7f0a05ac;

  public static final int mbridge_ec_layout_center = 0x7f0a05ad;

  public static final int mbridge_ec_layout_top = 0x7f0a05ae;

  /**
   * The thirteen full_ names span 0x7f0a05af through 0x7f0a05bb; full_iv_close and full_rl_close
   * are separate values, 0x7f0a05b1 and 0x7f0a05b4.
   */
  public static final int mbridge_full_animation_content = 0x7f0a05af;

  public static final int mbridge_full_animation_player = 0x7f0a05b0;

  public static final int mbridge_full_iv_close = 0x7f0a05b1;

  public static final int mbridge_full_pb_loading = 0x7f0a05b2;

  public static final int mbridge_full_player_parent = 0x7f0a05b3;

  public static final int mbridge_full_rl_close = 0x7f0a05b4;

  public static final int mbridge_full_rl_playcontainer = 0x7f0a05b5;

  public static final int mbridge_full_tv_display_content = 0x7f0a05b6;

  public static final int mbridge_full_tv_display_description = 0x7f0a05b7;

  public static final int mbridge_full_tv_display_icon = 0x7f0a05b8;

  public static final int mbridge_full_tv_display_title = 0x7f0a05b9;

  public static final int mbridge_full_tv_feeds_star = 0x7f0a05ba;

  public static final int mbridge_full_tv_install = 0x7f0a05bb;

  /**
   * The three interstitial names hold 0x7f0a05bc to 0x7f0a05be.
   */
  public static final int mbridge_interstitial_iv_close = 0x7f0a05bc;

  public static final int mbridge_interstitial_pb = 0x7f0a05bd;

  public static final int mbridge_interstitial_wv = 0x7f0a05be;

  /**
   * Sixteen iv_ names follow, 0x7f0a05bf to 0x7f0a05ce; mbridge_iv_close here (0x7f0a05c2) differs
   * from mbridge_interstitial_iv_close just above (0x7f0a05bc).
   */
  public static final int mbridge_iv_adbanner = 0x7f0a05bf;

  public static final int mbridge_iv_adbanner_bg = 0x7f0a05c0;

  public static final int mbridge_iv_appicon = 0x7f0a05c1;

  public static final int mbridge_iv_close = 0x7f0a05c2;

  public static final int mbridge_iv_flag = 0x7f0a05c3;

  public static final int mbridge_iv_icon = 0x7f0a05c4;

  public static final int mbridge_iv_iconbg = 0x7f0a05c5;

  public static final int mbridge_iv_link = 0x7f0a05c6;

  public static final int mbridge_iv_logo = 0x7f0a05c7;

  public static final int mbridge_iv_pause = 0x7f0a05c8;

  public static final int mbridge_iv_play = 0x7f0a05c9;

  public static final int mbridge_iv_playend_pic = 0x7f0a05ca;

  public static final int mbridge_iv_sound = 0x7f0a05cb;

  public static final int mbridge_iv_sound_animation = 0x7f0a05cc;

  public static final int mbridge_iv_vastclose = 0x7f0a05cd;

  public static final int mbridge_iv_vastok = 0x7f0a05ce;

  public static final int mbridge_layout_bottomLayout = 0x7f0a05cf;

  public static final int mbridge_ll_loading = 0x7f0a05d0;

  public static final int mbridge_ll_playerview_container = 0x7f0a05d1;

  /**
   * Ten lv_ names run 0x7f0a05d2 to 0x7f0a05db; mbridge_lv_sv_starlevel (0x7f0a05d9) and
   * mbridge_sv_starlevel (0x7f0a061f) are distinct.
   */
  public static final int mbridge_lv_desc_tv = 0x7f0a05d2;

  public static final int mbridge_lv_icon_iv = 0x7f0a05d3;

  public static final int mbridge_lv_item_rl = 0x7f0a05d4;

  public static final int mbridge_lv_iv = 0x7f0a05d5;

  public static final int mbridge_lv_iv_bg = 0x7f0a05d6;

  public static final int mbridge_lv_iv_burl = 0x7f0a05d7;

  public static final int mbridge_lv_iv_cover = 0x7f0a05d8;

  public static final int mbridge_lv_sv_starlevel = 0x7f0a05d9;

  public static final int mbridge_lv_title_tv = 0x7f0a05da;

  public static final int mbridge_lv_tv_install = 0x7f0a05db;

  public static final int mbridge_more_offer_ll_item = 0x7f0a05dc;

  public static final int mbridge_moreoffer_hls = 0x7f0a05dd;

  public static final int mbridge_my_big_img = 0x7f0a05de;

  /**
   * The nine native_ names hold 0x7f0a05df through 0x7f0a05e7.
   */
  public static final int mbridge_native_ec_controller = 0x7f0a05df;

  public static final int mbridge_native_ec_layer_layout = 0x7f0a05e0;

  public static final int mbridge_native_ec_layout = 0x7f0a05e1;

  public static final int mbridge_native_ec_rl = 0x7f0a05e2;

  public static final int mbridge_native_endcard_feed_btn = 0x7f0a05e3;

  public static final int mbridge_native_order_camp_controller = 0x7f0a05e4;

  public static final int mbridge_native_order_camp_feed_btn = 0x7f0a05e5;

  public static final int mbridge_native_pb = 0x7f0a05e6;

  public static final int mbridge_native_rl_root = 0x7f0a05e7;

  public static final int mbridge_nativex_webview_layout = 0x7f0a05e8;

  public static final int mbridge_nativex_webview_layout_webview = 0x7f0a05e9;

  public static final int mbridge_order_view_h_lv = 0x7f0a05ea;

  public static final int mbridge_order_view_iv_close = 0x7f0a05eb;

  public static final int mbridge_order_view_lv = 0x7f0a05ec;

  public static final int mbridge_order_viewed_tv = 0x7f0a05ed;

  public static final int mbridge_playercommon_ll_loading = 0x7f0a05ee;

  public static final int mbridge_playercommon_ll_sur_container = 0x7f0a05ef;

  public static final int mbridge_playercommon_rl_root = 0x7f0a05f0;

  /**
   * mbridge_progress, mbridge_progressBar and mbridge_progressBar1 hold 0x7f0a05f1, 0x7f0a05f2 and
   * 0x7f0a05f3; Java names are case-sensitive, so the capital B and the trailing 1 must match
   * exactly.
   */
  public static final int mbridge_progress = 0x7f0a05f1;

  public static final int mbridge_progressBar = 0x7f0a05f2;

  public static final int mbridge_progressBar1 = 0x7f0a05f3;

  /**
   * Twenty reward_ names run from 0x7f0a05f4 here to 0x7f0a0607 at mbridge_reward_title_tv.
   */
  public static final int mbridge_reward_bottom_layout = 0x7f0a05f4;

  public static final int mbridge_reward_bottom_widget = 0x7f0a05f5;

  public static final int mbridge_reward_choice_one_like_iv = 0x7f0a05f6;

  public static final int mbridge_reward_click_tv = 0x7f0a05f7;

  public static final int mbridge_reward_cta_layout = 0x7f0a05f8;

  public static final int mbridge_reward_desc_tv = 0x7f0a05f9;

  public static final int mbridge_reward_end_card_item_iv = 0x7f0a05fa;

  public static final int mbridge_reward_end_card_item_title_tv = 0x7f0a05fb;

  public static final int mbridge_reward_end_card_like_tv = 0x7f0a05fc;

  public static final int mbridge_reward_end_card_more_offer_rl = 0x7f0a05fd;

  public static final int mbridge_reward_end_card_offer_title_rl = 0x7f0a05fe;

  public static final int mbridge_reward_header_layout = 0x7f0a05ff;

  public static final int mbridge_reward_icon_riv = 0x7f0a0600;

  public static final int mbridge_reward_logo_iv = 0x7f0a0601;

  public static final int mbridge_reward_popview = 0x7f0a0602;

  public static final int mbridge_reward_root_container = 0x7f0a0603;

  public static final int mbridge_reward_scale_webview_layout = 0x7f0a0604;

  public static final int mbridge_reward_segment_progressbar = 0x7f0a0605;

  public static final int mbridge_reward_stars_mllv = 0x7f0a0606;

  public static final int mbridge_reward_title_tv = 0x7f0a0607;

  public static final int mbridge_rl_content = 0x7f0a0608;

  public static final int mbridge_rl_mediaview_root = 0x7f0a0609;

  public static final int mbridge_rl_playing_close = 0x7f0a060a;

  public static final int mbridge_sound_switch = 0x7f0a060b;

  /**
   * Nineteen splash_ names span 0x7f0a060c to 0x7f0a061e in listed order.
   */
  public static final int mbridge_splash_feedback = 0x7f0a060c;

  public static final int mbridge_splash_iv_foregroundimage = 0x7f0a060d;

  public static final int mbridge_splash_iv_icon = 0x7f0a060e;

  public static final int mbridge_splash_iv_image = 0x7f0a060f;

  public static final int mbridge_splash_iv_image_bg = 0x7f0a0610;

  public static final int mbridge_splash_iv_link = 0x7f0a0611;

  public static final int mbridge_splash_landscape_foreground = 0x7f0a0612;

  public static final int mbridge_splash_layout_appinfo = 0x7f0a0613;

  public static final int mbridge_splash_layout_foreground = 0x7f0a0614;

  public static final int mbridge_splash_topcontroller = 0x7f0a0615;

  public static final int mbridge_splash_tv_adcircle = 0x7f0a0616;

  public static final int mbridge_splash_tv_adrect = 0x7f0a0617;

  public static final int mbridge_splash_tv_app_desc = 0x7f0a0618;

  public static final int mbridge_splash_tv_appinfo = 0x7f0a0619;

  public static final int mbridge_splash_tv_click = 0x7f0a061a;

  public static final int mbridge_splash_tv_permission = 0x7f0a061b;

  public static final int mbridge_splash_tv_privacy = 0x7f0a061c;

  public static final int mbridge_splash_tv_skip = 0x7f0a061d;

  public static final int mbridge_splash_tv_title = 0x7f0a061e;

  public static final int mbridge_sv_starlevel = 0x7f0a061f;

  public static final int mbridge_tag_icon = 0x7f0a0620;

  public static final int mbridge_tag_title = 0x7f0a0621;

  public static final int mbridge_temp_container = 0x7f0a0622;

  public static final int mbridge_textView = 0x7f0a0623;

  public static final int mbridge_text_layout = 0x7f0a0624;

  public static final int mbridge_textureview = 0x7f0a0625;

  public static final int mbridge_title_layout = 0x7f0a0626;

  /**
   * mbridge_top_control holds 0x7f0a0627. Each of the seven top_ names after it equals its bottom_
   * counterpart plus 0x88, e.g. 0x7f0a05a0 + 0x88 = 0x7f0a0628 for the finger_bg pair.
   */
  public static final int mbridge_top_control = 0x7f0a0627;

  public static final int mbridge_top_finger_bg = 0x7f0a0628;

  public static final int mbridge_top_icon_iv = 0x7f0a0629;

  public static final int mbridge_top_item_rl = 0x7f0a062a;

  public static final int mbridge_top_iv = 0x7f0a062b;

  public static final int mbridge_top_play_bg = 0x7f0a062c;

  public static final int mbridge_top_ration = 0x7f0a062d;

  public static final int mbridge_top_title_tv = 0x7f0a062e;

  /**
   * Thirteen tv_ names hold 0x7f0a062f to 0x7f0a063b; mbridge_tv_install here is 0x7f0a0635, apart
   * from the full_ and lv_ install ids, 0x7f0a05bb and 0x7f0a05db.
   */
  public static final int mbridge_tv_appdesc = 0x7f0a062f;

  public static final int mbridge_tv_apptitle = 0x7f0a0630;

  public static final int mbridge_tv_count = 0x7f0a0631;

  public static final int mbridge_tv_cta = 0x7f0a0632;

  public static final int mbridge_tv_desc = 0x7f0a0633;

  public static final int mbridge_tv_flag = 0x7f0a0634;

  public static final int mbridge_tv_install = 0x7f0a0635;

  public static final int mbridge_tv_number = 0x7f0a0636;

  public static final int mbridge_tv_number_layout = 0x7f0a0637;

  public static final int mbridge_tv_reward_status = 0x7f0a0638;

  public static final int mbridge_tv_title = 0x7f0a0639;

  public static final int mbridge_tv_vasttag = 0x7f0a063a;

  public static final int mbridge_tv_vasttitle = 0x7f0a063b;

  /**
   * The five vec_ names hold 0x7f0a063c through 0x7f0a0640.
   */
  public static final int mbridge_vec_btn = 0x7f0a063c;

  public static final int mbridge_vec_iv_close = 0x7f0a063d;

  public static final int mbridge_vec_iv_icon = 0x7f0a063e;

  public static final int mbridge_vec_tv_desc = 0x7f0a063f;

  public static final int mbridge_vec_tv_title = 0x7f0a0640;

  public static final int mbridge_vfpv = 0x7f0a0641;

  public static final int mbridge_vfpv_fl = 0x7f0a0642;

  /**
   * Six video_common_alertview names span 0x7f0a0643 to 0x7f0a0648.
   */
  public static final int mbridge_video_common_alertview_cancel_button = 0x7f0a0643;

  public static final int mbridge_video_common_alertview_confirm_button = 0x7f0a0644;

  public static final int mbridge_video_common_alertview_contentview = 0x7f0a0645;

  public static final int mbridge_video_common_alertview_contentview_scrollview = 0x7f0a0646;

  public static final int mbridge_video_common_alertview_private_action_button = 0x7f0a0647;

  public static final int mbridge_video_common_alertview_titleview = 0x7f0a0648;

  public static final int mbridge_video_progress_bar = 0x7f0a0649;

  /**
   * The four video_templete names hold 0x7f0a064a through 0x7f0a064d.
   */
  public static final int mbridge_video_templete_container = 0x7f0a064a;

  public static final int mbridge_video_templete_progressbar = 0x7f0a064b;

  public static final int mbridge_video_templete_videoview = 0x7f0a064c;

  public static final int mbridge_video_templete_webview_parent = 0x7f0a064d;

  public static final int mbridge_videoview_bg = 0x7f0a064e;

  public static final int mbridge_view_cover = 0x7f0a064f;

  public static final int mbridge_viewgroup_ctaroot = 0x7f0a0650;

  /**
   * Last two constants; mbridge_windwv_content_rl is 0x7f0a059b + 183 = 0x7f0a0652, consistent
   * with 184 values and no gap.
   */
  public static final int mbridge_windwv_close = 0x7f0a0651;

  public static final int mbridge_windwv_content_rl = 0x7f0a0652;
}
