/*
 * Holds eleven dimen-category int constants, 0x7f07044b through 0x7f070455, one apart in
 * declaration order; as compile-time constants they are inlined into every class that reads them.
 */
package com.poly.control;

public final class R$dimen {
  /**
   * First of the run; the last, mbridge_video_common_alertview_title_size, is 0x7f07044b + 10 =
   * 0x7f070455.
   */
  public static final int mbridge_video_common_alertview_bg_padding = 0x7f07044b;

  public static final int mbridge_video_common_alertview_button_height = 0x7f07044c;

  public static final int mbridge_video_common_alertview_button_margintop = 0x7f07044d;

  public static final int mbridge_video_common_alertview_button_radius = 0x7f07044e;

  public static final int mbridge_video_common_alertview_button_textsize = 0x7f07044f;

  public static final int mbridge_video_common_alertview_button_width = 0x7f070450;

  public static final int mbridge_video_common_alertview_content_margintop = 0x7f070451;

  public static final int mbridge_video_common_alertview_content_size = 0x7f070452;

  /**
   * The maxwidth and minwidth names hold the adjacent values 0x7f070453 and 0x7f070454.
   */
  public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f070453;

  public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f070454;

  public static final int mbridge_video_common_alertview_title_size = 0x7f070455;
}
