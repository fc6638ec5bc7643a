/*
 * Names 47 layouts with int constants counting up by one from 2131559053 to 2131559099, ordered by
 * the characters of each name. Being static final ints set from literals, they are inlined into
 * compiled callers, so those callers must be rebuilt to see a changed value.
 */
package com.obmeren.ms;

public final class R$layout {
    public static final int mbridge_activity = 2131559053;
    public static final int mbridge_alertview_layout = 2131559054;
    public static final int mbridge_bt_container = 2131559055;
    public static final int mbridge_cm_alertview = 2131559056;
    public static final int mbridge_cm_feedback_notice_layout = 2131559057;
    public static final int mbridge_cm_feedbackview = 2131559058;
    public static final int mbridge_cm_loading_layout = 2131559059;
    public static final int mbridge_interstitial_activity = 2131559060;
    public static final int mbridge_more_offer_activity = 2131559061;
    public static final int mbridge_nativex_fullbasescreen = 2131559062;
    public static final int mbridge_nativex_fullscreen_top = 2131559063;
    public static final int mbridge_nativex_mbmediaview = 2131559064;
    public static final int mbridge_nativex_playerview = 2131559065;
    /**
     * order_layout_item, order_layout_list_landscape and order_layout_list_portrait run 2131559066
     * to 2131559068; landscape comes before portrait here and in every such pair below because l
     * sorts before p.
     */
    public static final int mbridge_order_layout_item = 2131559066;
    public static final int mbridge_order_layout_list_landscape = 2131559067;
    public static final int mbridge_order_layout_list_portrait = 2131559068;
    public static final int mbridge_playercommon_player_view = 2131559069;
    public static final int mbridge_reward_activity_video_templete = 2131559070;
    /**
     * video_templete_transparent extends video_templete and sits right after it, 2131559070 then
     * 2131559071.
     */
    public static final int mbridge_reward_activity_video_templete_transparent = 2131559071;
    public static final int mbridge_reward_clickable_cta = 2131559072;
    /**
     * Each end_card_layout orientation has a plain and a _1302 entry, plain first: landscape
     * 2131559073, then landscape_1302 2131559074.
     */
    public static final int mbridge_reward_end_card_layout_landscape = 2131559073;
    public static final int mbridge_reward_end_card_layout_landscape_1302 = 2131559074;
    public static final int mbridge_reward_end_card_layout_portrait = 2131559075;
    public static final int mbridge_reward_end_card_layout_portrait_1302 = 2131559076;
    public static final int mbridge_reward_end_card_more_offer_item = 2131559077;
    public static final int mbridge_reward_endcard_h5 = 2131559078;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131559079;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131559080;
    public static final int mbridge_reward_endcard_native_hor = 2131559081;
    public static final int mbridge_reward_endcard_native_land = 2131559082;
    public static final int mbridge_reward_endcard_vast = 2131559083;
    /**
     * The layer_floor names sort by characters, not by number: floor_5002010 (2131559086) comes
     * before floor_802 (2131559087) because 5 sorts below 8, and floor_bottom follows floor_904
     * since digits sort below letters.
     */
    public static final int mbridge_reward_layer_floor = 2131559084;
    public static final int mbridge_reward_layer_floor_302 = 2131559085;
    public static final int mbridge_reward_layer_floor_5002010 = 2131559086;
    public static final int mbridge_reward_layer_floor_802 = 2131559087;
    public static final int mbridge_reward_layer_floor_902 = 2131559088;
    public static final int mbridge_reward_layer_floor_904 = 2131559089;
    public static final int mbridge_reward_layer_floor_bottom = 2131559090;
    public static final int mbridge_reward_layer_floor_half_portrait = 2131559091;
    public static final int mbridge_reward_more_offer_view = 2131559092;
    public static final int mbridge_reward_videoend_cover = 2131559093;
    public static final int mbridge_reward_videoview_item = 2131559094;
    public static final int mbridge_reward_view_tag_item = 2131559095;
    public static final int mbridge_same_choice_one_layout_landscape = 2131559096;
    public static final int mbridge_same_choice_one_layout_portrait = 2131559097;
    /**
     * splash_landscape and splash_portrait close the class at 2131559098 and 2131559099.
     */
    public static final int mbridge_splash_landscape = 2131559098;
    public static final int mbridge_splash_portrait = 2131559099;
}
