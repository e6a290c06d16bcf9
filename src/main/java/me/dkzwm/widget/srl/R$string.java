/*
 * Holds a fixed table of public int constants, one per string name, with no methods or behaviour;
 * like the layout table in the same package it is a final class read only through its static
 * fields. Every value shares the high half 0x7f11 instead of 0x7f0b, so a value here never equals
 * one from the layout table, even where the low 16 bits match. The values rise from each line to
 * the next. As compile-time constants they are copied into reading classes when those are
 * compiled, so changing one needs those classes rebuilt.
 */
package me.dkzwm.widget.srl;

public final class R$string {
  /**
   * Lowest value, with low half zero. The abc_ block runs without a gap from here to 0x7f11001a,
   * which covers 27 names.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  public static final int abc_prepend_shortcut_label = 0x7f110011;

  public static final int abc_search_hint = 0x7f110012;

  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * Jump from 0x7f11001a to 0x7f1100b9. As in the layout table, neighbouring names are not one
   * apart, so never compute an identifier from another one.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f1100b9;

  public static final int bottom_sheet_behavior = 0x7f1100c2;

  /**
   * The three character_counter_ values are consecutive, 0x7f1100d1 to 0x7f1100d3.
   * clear_text_end_icon_content_description follows directly at 0x7f1100d4.
   */
  public static final int character_counter_content_description = 0x7f1100d1;

  public static final int character_counter_overflowed_content_description = 0x7f1100d2;

  public static final int character_counter_pattern = 0x7f1100d3;

  public static final int clear_text_end_icon_content_description = 0x7f1100d4;

  public static final int error_icon_content_description = 0x7f1100e7;

  public static final int exposed_dropdown_menu_content_description = 0x7f11010b;

  public static final int fab_transformation_scrim_behavior = 0x7f11010c;

  public static final int fab_transformation_sheet_behavior = 0x7f11010d;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f11013b;

  public static final int icon_content_description = 0x7f11014b;

  /**
   * From here the mtrl_ values lie between 0x7f11023b and 0x7f11026e, but with holes. For
   * instance, 0x7f11024c and 0x7f11024e fall among the entries around
   * mtrl_picker_announce_current_selection, and no name here holds them.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f11023b;

  public static final int mtrl_chip_close_icon_content_description = 0x7f110247;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110249;

  public static final int mtrl_picker_a11y_next_month = 0x7f11024a;

  public static final int mtrl_picker_a11y_prev_month = 0x7f11024b;

  public static final int mtrl_picker_announce_current_selection = 0x7f11024d;

  public static final int mtrl_picker_cancel = 0x7f11024f;

  public static final int mtrl_picker_confirm = 0x7f110250;

  public static final int mtrl_picker_date_header_selected = 0x7f110251;

  public static final int mtrl_picker_date_header_title = 0x7f110252;

  public static final int mtrl_picker_date_header_unselected = 0x7f110253;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f110254;

  public static final int mtrl_picker_invalid_format = 0x7f110256;

  public static final int mtrl_picker_invalid_range = 0x7f110259;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f11025b;

  public static final int mtrl_picker_out_of_range = 0x7f11025c;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f11025d;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f11025e;

  public static final int mtrl_picker_range_header_selected = 0x7f11025f;

  public static final int mtrl_picker_range_header_title = 0x7f110260;

  public static final int mtrl_picker_range_header_unselected = 0x7f110261;

  public static final int mtrl_picker_save = 0x7f110262;

  public static final int mtrl_picker_text_input_date_hint = 0x7f110264;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110265;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110266;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11026b;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f11026c;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11026d;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f11026e;

  /**
   * password_toggle_content_description and the four path_ entries after it form one unbroken run,
   * 0x7f110290 through 0x7f110294.
   */
  public static final int password_toggle_content_description = 0x7f110290;

  public static final int path_password_eye = 0x7f110291;

  public static final int path_password_eye_mask_strike_through = 0x7f110292;

  public static final int path_password_eye_mask_visible = 0x7f110293;

  public static final int path_password_strike_through = 0x7f110294;

  public static final int search_menu_title = 0x7f1102c0;

  /**
   * Highest value in the table, well above search_menu_title at 0x7f1102c0.
   */
  public static final int status_bar_notification_info_overflow = 0x7f1102e7;
}
