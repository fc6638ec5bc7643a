/*
 * Assigns int constants to 154 drawable names, with values climbing by exactly one from 2131231922
 * to 2131232075 as the names go up in alphabetical order. Because every field is a static final
 * int initialized from a literal, the Java compiler treats it as a constant expression and inlines
 * the number at each use site; editing a value here leaves already-compiled callers holding the
 * old number until they are rebuilt. The class has no methods and no state that changes.
 */
package com.obmeren.ms;

public final class R$drawable {
    /**
     * The arrow entries sort by direction then color, so down_white (2131231922) precedes
     * down_white_blackbg (2131231923), whose name extends it.
     */
    public static final int mbridge_arrow_down_white = 2131231922;
    public static final int mbridge_arrow_down_white_blackbg = 2131231923;
    public static final int mbridge_arrow_up_black = 2131231924;
    public static final int mbridge_arrow_up_white = 2131231925;
    public static final int mbridge_banner_close = 2131231926;
    public static final int mbridge_bottom_media_control = 2131231927;
    /**
     * Each cm_alertview button has three entries in the order base, _nor, _pressed; for cancel
     * that is 2131231929, 2131231930 and 2131231931.
     */
    public static final int mbridge_cm_alertview_bg = 2131231928;
    public static final int mbridge_cm_alertview_cancel_bg = 2131231929;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 2131231930;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131231931;
    public static final int mbridge_cm_alertview_confirm_bg = 2131231932;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 2131231933;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131231934;
    /**
     * cm_backward comes in four entries, base, _disabled, _nor and _selected, at 2131231935 to
     * 2131231938; cm_forward repeats the same four suffixes further down at 2131231952 to
     * 2131231955.
     */
    public static final int mbridge_cm_backward = 2131231935;
    public static final int mbridge_cm_backward_disabled = 2131231936;
    public static final int mbridge_cm_backward_nor = 2131231937;
    public static final int mbridge_cm_backward_selected = 2131231938;
    public static final int mbridge_cm_browser = 2131231939;
    public static final int mbridge_cm_btn_shake = 2131231940;
    public static final int mbridge_cm_circle_50black = 2131231941;
    public static final int mbridge_cm_end_animation = 2131231942;
    /**
     * cm_exits has only base, _nor and _selected, with no _disabled entry, at 2131231943 to
     * 2131231945.
     */
    public static final int mbridge_cm_exits = 2131231943;
    public static final int mbridge_cm_exits_nor = 2131231944;
    public static final int mbridge_cm_exits_selected = 2131231945;
    public static final int mbridge_cm_feedback_btn_bg = 2131231946;
    public static final int mbridge_cm_feedback_choice_btn_bg = 2131231947;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131231948;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131231949;
    public static final int mbridge_cm_feedback_dialog_view_bg = 2131231950;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131231951;
    public static final int mbridge_cm_forward = 2131231952;
    public static final int mbridge_cm_forward_disabled = 2131231953;
    public static final int mbridge_cm_forward_nor = 2131231954;
    public static final int mbridge_cm_forward_selected = 2131231955;
    public static final int mbridge_cm_head = 2131231956;
    public static final int mbridge_cm_highlight = 2131231957;
    public static final int mbridge_cm_progress = 2131231958;
    public static final int mbridge_cm_progress_drawable = 2131231959;
    public static final int mbridge_cm_progress_icon = 2131231960;
    /**
     * cm_refresh follows the same base, _nor, _selected pattern at 2131231961 to 2131231963.
     */
    public static final int mbridge_cm_refresh = 2131231961;
    public static final int mbridge_cm_refresh_nor = 2131231962;
    public static final int mbridge_cm_refresh_selected = 2131231963;
    public static final int mbridge_cm_tail = 2131231964;
    /**
     * The demo star pair sorts _nor (2131231965) before _sel (2131231966).
     */
    public static final int mbridge_demo_star_nor = 2131231965;
    public static final int mbridge_demo_star_sel = 2131231966;
    public static final int mbridge_finger_media_control = 2131231967;
    public static final int mbridge_icon_click_circle = 2131231968;
    public static final int mbridge_icon_click_hand = 2131231969;
    public static final int mbridge_icon_play_bg = 2131231970;
    public static final int mbridge_interstitial_close = 2131231971;
    public static final int mbridge_interstitial_over = 2131231972;
    public static final int mbridge_native_advanced_close_icon = 2131231973;
    public static final int mbridge_native_bg_loading_camera = 2131231974;
    public static final int mbridge_nativex_close = 2131231975;
    /**
     * The four nativex cta entries sort land before por and, within each, nor before pre, giving
     * 2131231976 to 2131231979.
     */
    public static final int mbridge_nativex_cta_land_nor = 2131231976;
    public static final int mbridge_nativex_cta_land_pre = 2131231977;
    public static final int mbridge_nativex_cta_por_nor = 2131231978;
    public static final int mbridge_nativex_cta_por_pre = 2131231979;
    public static final int mbridge_nativex_full_land_close = 2131231980;
    public static final int mbridge_nativex_full_protial_close = 2131231981;
    public static final int mbridge_nativex_fullview_background = 2131231982;
    public static final int mbridge_nativex_pause = 2131231983;
    public static final int mbridge_nativex_play = 2131231984;
    public static final int mbridge_nativex_play_bg = 2131231985;
    public static final int mbridge_nativex_play_progress = 2131231986;
    /**
     * sound1 to sound8 take eight consecutive values, so adding n from 0 to 7 to sound1 gives the
     * entry numbered n + 1; for n = 7, 2131231987 + 7 = 2131231994, the value of sound8, and this
     * holds only while no other name sorts between them.
     */
    public static final int mbridge_nativex_sound1 = 2131231987;
    public static final int mbridge_nativex_sound2 = 2131231988;
    public static final int mbridge_nativex_sound3 = 2131231989;
    public static final int mbridge_nativex_sound4 = 2131231990;
    public static final int mbridge_nativex_sound5 = 2131231991;
    public static final int mbridge_nativex_sound6 = 2131231992;
    public static final int mbridge_nativex_sound7 = 2131231993;
    public static final int mbridge_nativex_sound8 = 2131231994;
    /**
     * sound_animation, sound_bg, sound_close and sound_open follow the numbered sounds because
     * digits sort below the underscore.
     */
    public static final int mbridge_nativex_sound_animation = 2131231995;
    public static final int mbridge_nativex_sound_bg = 2131231996;
    public static final int mbridge_nativex_sound_close = 2131231997;
    public static final int mbridge_nativex_sound_open = 2131231998;
    public static final int mbridge_order_layout_list_bg = 2131231999;
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131232000;
    /**
     * reward_close (2131232001) and reward_close_ec (2131232002) are separate entries; the longer
     * name sorts right after its prefix.
     */
    public static final int mbridge_reward_close = 2131232001;
    public static final int mbridge_reward_close_ec = 2131232002;
    public static final int mbridge_reward_end_card_shape_bg = 2131232003;
    public static final int mbridge_reward_end_close_shape_oval = 2131232004;
    public static final int mbridge_reward_end_land_shape = 2131232005;
    public static final int mbridge_reward_end_pager_logo = 2131232006;
    public static final int mbridge_reward_end_shape_oval = 2131232007;
    /**
     * reward_flag_cn (2131232008) and reward_flag_en (2131232009) are adjacent since c sorts
     * before e.
     */
    public static final int mbridge_reward_flag_cn = 2131232008;
    public static final int mbridge_reward_flag_en = 2131232009;
    public static final int mbridge_reward_more_offer_default_bg = 2131232010;
    public static final int mbridge_reward_notice = 2131232011;
    public static final int mbridge_reward_popview_close = 2131232012;
    public static final int mbridge_reward_shape_choice = 2131232013;
    public static final int mbridge_reward_shape_choice_rl = 2131232014;
    public static final int mbridge_reward_shape_end_pager = 2131232015;
    /**
     * mf_selector sorts ahead of the mof_like pair because f comes before o; mof_like_normal
     * (2131232017) and mof_like_pressed (2131232018) follow as two distinct entries.
     */
    public static final int mbridge_reward_shape_mf_selector = 2131232016;
    public static final int mbridge_reward_shape_mof_like_normal = 2131232017;
    public static final int mbridge_reward_shape_mof_like_pressed = 2131232018;
    public static final int mbridge_reward_shape_order = 2131232019;
    public static final int mbridge_reward_shape_order_history = 2131232020;
    public static final int mbridge_reward_shape_progress = 2131232021;
    public static final int mbridge_reward_shape_videoend_buttonbg = 2131232022;
    public static final int mbridge_reward_sound_close = 2131232023;
    public static final int mbridge_reward_sound_open = 2131232024;
    /**
     * The reward_two_title entries give each language name a _land and a _por variant, land first,
     * for example arabia_land 2131232025 and arabia_por 2131232026; zh and zh_trad have no such
     * pair and close the run at 2131232039 and 2131232040.
     */
    public static final int mbridge_reward_two_title_arabia_land = 2131232025;
    public static final int mbridge_reward_two_title_arabia_por = 2131232026;
    public static final int mbridge_reward_two_title_en_land = 2131232027;
    public static final int mbridge_reward_two_title_en_por = 2131232028;
    public static final int mbridge_reward_two_title_france_land = 2131232029;
    public static final int mbridge_reward_two_title_france_por = 2131232030;
    public static final int mbridge_reward_two_title_germany_land = 2131232031;
    public static final int mbridge_reward_two_title_germany_por = 2131232032;
    public static final int mbridge_reward_two_title_japan_land = 2131232033;
    public static final int mbridge_reward_two_title_japan_por = 2131232034;
    public static final int mbridge_reward_two_title_korea_land = 2131232035;
    public static final int mbridge_reward_two_title_korea_por = 2131232036;
    public static final int mbridge_reward_two_title_russian_land = 2131232037;
    public static final int mbridge_reward_two_title_russian_por = 2131232038;
    public static final int mbridge_reward_two_title_zh = 2131232039;
    public static final int mbridge_reward_two_title_zh_trad = 2131232040;
    public static final int mbridge_reward_user = 2131232041;
    public static final int mbridge_reward_vast_end_close = 2131232042;
    public static final int mbridge_reward_vast_end_ok = 2131232043;
    public static final int mbridge_reward_video_icon = 2131232044;
    public static final int mbridge_reward_video_progress_bg = 2131232045;
    public static final int mbridge_reward_video_progressbar_bg = 2131232046;
    public static final int mbridge_reward_video_time_count_num_bg = 2131232047;
    public static final int mbridge_shape_btn = 2131232048;
    public static final int mbridge_shape_corners_bg = 2131232049;
    public static final int mbridge_shape_line = 2131232050;
    /**
     * Numbers inside names such as splash_circle_14, splash_corners_14 and rightbottom_corners_10
     * do not affect the values, which still follow alphabetical order.
     */
    public static final int mbridge_shape_splash_circle_14 = 2131232051;
    public static final int mbridge_shape_splash_corners_14 = 2131232052;
    public static final int mbridge_shape_splash_rightbottom_corners_10 = 2131232053;
    public static final int mbridge_slide_hand = 2131232054;
    public static final int mbridge_slide_rightarrow = 2131232055;
    /**
     * The right_bottom_corner pair sorts _en (2131232056) before _zh (2131232057); the pop_ad pair
     * below puts the plain name first, then _en.
     */
    public static final int mbridge_splash_ad_right_bottom_corner_en = 2131232056;
    public static final int mbridge_splash_ad_right_bottom_corner_zh = 2131232057;
    public static final int mbridge_splash_btn_arrow_right = 2131232058;
    public static final int mbridge_splash_btn_circle = 2131232059;
    public static final int mbridge_splash_btn_finger = 2131232060;
    public static final int mbridge_splash_btn_go = 2131232061;
    public static final int mbridge_splash_btn_light = 2131232062;
    /**
     * The splash button backgrounds sort gray (2131232063), gray_55 (2131232064), green
     * (2131232065): a name sorts before any longer name it begins.
     */
    public static final int mbridge_splash_button_bg_gray = 2131232063;
    public static final int mbridge_splash_button_bg_gray_55 = 2131232064;
    public static final int mbridge_splash_button_bg_green = 2131232065;
    public static final int mbridge_splash_close_bg = 2131232066;
    public static final int mbridge_splash_m_circle = 2131232067;
    public static final int mbridge_splash_notice = 2131232068;
    public static final int mbridge_splash_pop_ad = 2131232069;
    public static final int mbridge_splash_pop_ad_en = 2131232070;
    public static final int mbridge_splash_popview_close = 2131232071;
    public static final int mbridge_splash_popview_default = 2131232072;
    public static final int mbridge_video_common_full_star = 2131232073;
    public static final int mbridge_video_common_full_while_star = 2131232074;
    /**
     * mbridge_video_common_half_star is the last and highest value in the class, 2131232075.
     */
    public static final int mbridge_video_common_half_star = 2131232075;
}
