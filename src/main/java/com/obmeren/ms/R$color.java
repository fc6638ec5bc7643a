/*
 * Maps sixty color names to int constants whose values run without gaps from 2131100535 to
 * 2131100594, following the alphabetical order of the names. Each field is a static final int set
 * to a literal, which makes it a compile-time constant that javac copies into any class reading
 * it, so a changed value only reaches callers once they are recompiled. Nothing here is computed
 * or changed at run time.
 */
package com.obmeren.ms;

public final class R$color {
    public static final int mbridge_black = 2131100535;
    public static final int mbridge_black_66 = 2131100536;
    public static final int mbridge_black_alpha_50 = 2131100537;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131100538;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131100539;
    public static final int mbridge_color_999999 = 2131100540;
    /**
     * mbridge_color_cc000000 and mbridge_color_cc0000001 differ only by a trailing 1 yet are
     * separate entries, 2131100541 and 2131100542, so picking the wrong one yields the other id
     * without any compile error.
     */
    public static final int mbridge_color_cc000000 = 2131100541;
    public static final int mbridge_color_cc0000001 = 2131100542;
    public static final int mbridge_common_white = 2131100543;
    /**
     * The cpb entries come as base then _dark where both exist, for example blue at 2131100544 and
     * blue_dark at 2131100545, because a name sorts just before its own extension.
     */
    public static final int mbridge_cpb_blue = 2131100544;
    public static final int mbridge_cpb_blue_dark = 2131100545;
    public static final int mbridge_cpb_green = 2131100546;
    public static final int mbridge_cpb_green_dark = 2131100547;
    public static final int mbridge_cpb_grey = 2131100548;
    public static final int mbridge_cpb_red = 2131100549;
    public static final int mbridge_cpb_red_dark = 2131100550;
    public static final int mbridge_cpb_white = 2131100551;
    public static final int mbridge_dd_grey = 2131100552;
    public static final int mbridge_ee_grey = 2131100553;
    public static final int mbridge_interstitial_black = 2131100554;
    public static final int mbridge_interstitial_white = 2131100555;
    public static final int mbridge_more_offer_list_bg = 2131100556;
    public static final int mbridge_nativex_cta_txt_nor = 2131100557;
    public static final int mbridge_nativex_cta_txt_pre = 2131100558;
    public static final int mbridge_nativex_land_cta_bg_nor = 2131100559;
    public static final int mbridge_nativex_por_cta_bg_nor = 2131100560;
    public static final int mbridge_nativex_por_cta_bg_pre = 2131100561;
    public static final int mbridge_nativex_sound_bg = 2131100562;
    public static final int mbridge_purple_200 = 2131100563;
    public static final int mbridge_purple_500 = 2131100564;
    public static final int mbridge_purple_700 = 2131100565;
    public static final int mbridge_reward_black = 2131100566;
    public static final int mbridge_reward_cta_bg = 2131100567;
    public static final int mbridge_reward_desc_textcolor = 2131100568;
    public static final int mbridge_reward_endcard_hor_bg = 2131100569;
    public static final int mbridge_reward_endcard_land_bg = 2131100570;
    public static final int mbridge_reward_endcard_line_bg = 2131100571;
    public static final int mbridge_reward_endcard_vast_bg = 2131100572;
    public static final int mbridge_reward_kiloo_background = 2131100573;
    public static final int mbridge_reward_layer_text_bg = 2131100574;
    public static final int mbridge_reward_minicard_bg = 2131100575;
    /**
     * The three six_black_transparent entries sort as plain, 1, then 2, and take 2131100576,
     * 2131100577 and 2131100578.
     */
    public static final int mbridge_reward_six_black_transparent = 2131100576;
    public static final int mbridge_reward_six_black_transparent1 = 2131100577;
    public static final int mbridge_reward_six_black_transparent2 = 2131100578;
    public static final int mbridge_reward_title_textcolor = 2131100579;
    public static final int mbridge_reward_white = 2131100580;
    public static final int mbridge_splash_count_time_skip_text_color = 2131100581;
    public static final int mbridge_teal_200 = 2131100582;
    public static final int mbridge_teal_700 = 2131100583;
    public static final int mbridge_video_common_alertview_bg = 2131100584;
    /**
     * The alertview button colors come as default and pressed pairs for cancel and confirm, each
     * followed by a textcolor; default sorts before pressed, so each pressed id is its default id
     * plus one, as in 2131100585 and 2131100586.
     */
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131100585;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131100586;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131100587;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131100588;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131100589;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131100590;
    public static final int mbridge_video_common_alertview_content_textcolor = 2131100591;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131100592;
    public static final int mbridge_video_common_alertview_title_textcolor = 2131100593;
    /**
     * mbridge_white is the last and highest value, 2131100594; mbridge_common_white at 2131100543
     * is a separate entry with its own number, not an alias.
     */
    public static final int mbridge_white = 2131100594;
}
