/*
 * Assigns 43 string-category names int values 0x7f140391 through 0x7f1403bb, each one above the
 * constant declared before it. They are compile-time constants, copied into referencing classes,
 * and their 0x7f14 upper half keeps them apart from the sibling holders. Names sharing a prefix
 * form contiguous runs.
 */
package com.poly.control;

public final class R$string {
  /**
   * First string value; the twelve feedback names from here hold 0x7f140391 through 0x7f14039c in
   * listed order.
   */
  public static final int mbridge_cm_feedback_btn_text = 0x7f140391;

  public static final int mbridge_cm_feedback_dialog_close_close = 0x7f140392;

  public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f140393;

  public static final int mbridge_cm_feedback_dialog_content_fraud = 0x7f140394;

  public static final int mbridge_cm_feedback_dialog_content_misleading = 0x7f140395;

  public static final int mbridge_cm_feedback_dialog_content_not_play = 0x7f140396;

  public static final int mbridge_cm_feedback_dialog_content_other = 0x7f140397;

  public static final int mbridge_cm_feedback_dialog_content_por_violence = 0x7f140398;

  public static final int mbridge_cm_feedback_dialog_content_sound_problems = 0x7f140399;

  public static final int mbridge_cm_feedback_dialog_privacy_des = 0x7f14039a;

  public static final int mbridge_cm_feedback_dialog_submit_notice = 0x7f14039b;

  public static final int mbridge_cm_feedback_dialog_title = 0x7f14039c;

  /**
   * Seventeen download-notify names follow, 0x7f14039d to 0x7f1403ad; the constant k places below
   * this one holds 0x7f14039d + k, e.g. mbridge_download_notify_pause, eleven on, is 0x7f1403a8.
   */
  public static final int mbridge_download_notify_cancel = 0x7f14039d;

  public static final int mbridge_download_notify_continue = 0x7f14039e;

  public static final int mbridge_download_notify_download_failed = 0x7f14039f;

  public static final int mbridge_download_notify_download_finish_to_install = 0x7f1403a0;

  public static final int mbridge_download_notify_download_interrupt = 0x7f1403a1;

  public static final int mbridge_download_notify_downloading = 0x7f1403a2;

  public static final int mbridge_download_notify_ins = 0x7f1403a3;

  public static final int mbridge_download_notify_ins_progress_des = 0x7f1403a4;

  public static final int mbridge_download_notify_network_error = 0x7f1403a5;

  public static final int mbridge_download_notify_open = 0x7f1403a6;

  public static final int mbridge_download_notify_open_progress_des = 0x7f1403a7;

  public static final int mbridge_download_notify_pause = 0x7f1403a8;

  public static final int mbridge_download_notify_prefix_download = 0x7f1403a9;

  public static final int mbridge_download_notify_prefix_pause = 0x7f1403aa;

  public static final int mbridge_download_notify_start_download = 0x7f1403ab;

  public static final int mbridge_download_notify_update_finish_to_install = 0x7f1403ac;

  public static final int mbridge_download_notify_update_package = 0x7f1403ad;

  /**
   * Eleven reward names span 0x7f1403ae to 0x7f1403b8.
   */
  public static final int mbridge_reward_appdesc = 0x7f1403ae;

  public static final int mbridge_reward_apptitle = 0x7f1403af;

  public static final int mbridge_reward_clickable_cta_btntext = 0x7f1403b0;

  public static final int mbridge_reward_endcard_ad = 0x7f1403b1;

  public static final int mbridge_reward_endcard_vast_notice = 0x7f1403b2;

  public static final int mbridge_reward_heat_count_unit = 0x7f1403b3;

  public static final int mbridge_reward_install = 0x7f1403b4;

  /**
   * The complete, left and left_skip_time names hold 0x7f1403b5, 0x7f1403b6 and 0x7f1403b7.
   */
  public static final int mbridge_reward_video_view_reward_time_complete = 0x7f1403b5;

  public static final int mbridge_reward_video_view_reward_time_left = 0x7f1403b6;

  public static final int mbridge_reward_video_view_reward_time_left_skip_time = 0x7f1403b7;

  public static final int mbridge_reward_viewed_text_str = 0x7f1403b8;

  /**
   * Final three constants, 0x7f1403b9 to 0x7f1403bb; the _not and _s variants are separate values,
   * and 0x7f1403bb = 0x7f140391 + 42 matches 43 constants.
   */
  public static final int mbridge_splash_count_time_can_skip = 0x7f1403b9;

  public static final int mbridge_splash_count_time_can_skip_not = 0x7f1403ba;

  public static final int mbridge_splash_count_time_can_skip_s = 0x7f1403bb;
}
