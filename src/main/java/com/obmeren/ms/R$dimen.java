/*
 * Names eleven size constants for one alert view, valued 2131166283 to 2131166293 in steps of one
 * in the alphabetical order of their names; as compile-time constants they are inlined into
 * callers when those are compiled.
 */
package com.obmeren.ms;

public final class R$dimen {
    public static final int mbridge_video_common_alertview_bg_padding = 2131166283;
    public static final int mbridge_video_common_alertview_button_height = 2131166284;
    public static final int mbridge_video_common_alertview_button_margintop = 2131166285;
    public static final int mbridge_video_common_alertview_button_radius = 2131166286;
    public static final int mbridge_video_common_alertview_button_textsize = 2131166287;
    public static final int mbridge_video_common_alertview_button_width = 2131166288;
    public static final int mbridge_video_common_alertview_content_margintop = 2131166289;
    public static final int mbridge_video_common_alertview_content_size = 2131166290;
    /**
     * contentview_maxwidth (2131166291) sorts before contentview_minwidth (2131166292).
     */
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131166291;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131166292;
    public static final int mbridge_video_common_alertview_title_size = 2131166293;
}
