/*
 * Assigns int ids to 43 text entries, numbered 2132018065 through 2132018107 without gaps in name
 * order; the texts themselves are not part of this code. As compile-time constants these values
 * are copied into callers when those are compiled.
 */
package com.obmeren.ms;

public final class R$string {
    public static final int mbridge_cm_feedback_btn_text = 2132018065;
    public static final int mbridge_cm_feedback_dialog_close_close = 2132018066;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2132018067;
    /**
     * The six feedback dialog content entries sort fraud, misleading, not_play, other,
     * por_violence, sound_problems, at 2132018068 to 2132018073.
     */
    public static final int mbridge_cm_feedback_dialog_content_fraud = 2132018068;
    public static final int mbridge_cm_feedback_dialog_content_misleading = 2132018069;
    public static final int mbridge_cm_feedback_dialog_content_not_play = 2132018070;
    public static final int mbridge_cm_feedback_dialog_content_other = 2132018071;
    public static final int mbridge_cm_feedback_dialog_content_por_violence = 2132018072;
    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2132018073;
    public static final int mbridge_cm_feedback_dialog_privacy_des = 2132018074;
    public static final int mbridge_cm_feedback_dialog_submit_notice = 2132018075;
    public static final int mbridge_cm_feedback_dialog_title = 2132018076;
    /**
     * The download_notify entries span 2132018077 to 2132018093; the ins and open entries each
     * have a _progress_des companion placed directly after them.
     */
    public static final int mbridge_download_notify_cancel = 2132018077;
    public static final int mbridge_download_notify_continue = 2132018078;
    public static final int mbridge_download_notify_download_failed = 2132018079;
    public static final int mbridge_download_notify_download_finish_to_install = 2132018080;
    public static final int mbridge_download_notify_download_interrupt = 2132018081;
    public static final int mbridge_download_notify_downloading = 2132018082;
    public static final int mbridge_download_notify_ins = 2132018083;
    public static final int mbridge_download_notify_ins_progress_des = 2132018084;
    public static final int mbridge_download_notify_network_error = 2132018085;
    public static final int mbridge_download_notify_open = 2132018086;
    public static final int mbridge_download_notify_open_progress_des = 2132018087;
    public static final int mbridge_download_notify_pause = 2132018088;
    /**
     * prefix_download (2132018089) and prefix_pause (2132018090) are adjacent since d sorts before
     * p.
     */
    public static final int mbridge_download_notify_prefix_download = 2132018089;
    public static final int mbridge_download_notify_prefix_pause = 2132018090;
    public static final int mbridge_download_notify_start_download = 2132018091;
    public static final int mbridge_download_notify_update_finish_to_install = 2132018092;
    public static final int mbridge_download_notify_update_package = 2132018093;
    public static final int mbridge_reward_appdesc = 2132018094;
    public static final int mbridge_reward_apptitle = 2132018095;
    public static final int mbridge_reward_clickable_cta_btntext = 2132018096;
    public static final int mbridge_reward_endcard_ad = 2132018097;
    public static final int mbridge_reward_endcard_vast_notice = 2132018098;
    public static final int mbridge_reward_heat_count_unit = 2132018099;
    public static final int mbridge_reward_install = 2132018100;
    /**
     * The three reward_video_view_reward_time entries sort complete, left, left_skip_time, so left
     * (2132018102) and left_skip_time (2132018103) are neighbours.
     */
    public static final int mbridge_reward_video_view_reward_time_complete = 2132018101;
    public static final int mbridge_reward_video_view_reward_time_left = 2132018102;
    public static final int mbridge_reward_video_view_reward_time_left_skip_time = 2132018103;
    public static final int mbridge_reward_viewed_text_str = 2132018104;
    /**
     * can_skip, can_skip_not and can_skip_s take 2132018105 to 2132018107: a name precedes its
     * extensions, and _not precedes _s because n sorts before s.
     */
    public static final int mbridge_splash_count_time_can_skip = 2132018105;
    public static final int mbridge_splash_count_time_can_skip_not = 2132018106;
    public static final int mbridge_splash_count_time_can_skip_s = 2132018107;
}
