/*
 * Holds a fixed table of public int constants, one per layout name, with no methods, instance
 * state or behaviour; other code reads them only as static fields. Every value shares the high
 * half 0x7f0b and differs only in the low 16 bits, and the values rise from each line to the next.
 * Each field is static final with a literal initializer, so it is a compile-time constant that
 * Java copies into any class that reads it. A changed value therefore reaches those readers only
 * after they are recompiled.
 */
package me.dkzwm.widget.srl;

/**
 * Declared final, so it cannot be subclassed. With no declared constructor Java supplies a default
 * one, but an instance would carry no data, so the fields are reached through the class itself.
 */
public final class R$layout {
  /**
   * Lowest value in the table. The abc_ entries run without a break from 0x7f0b0011 up to
   * 0x7f0b002c at abc_tooltip, 28 names in all, so inside this block each next name is exactly one
   * higher.
   */
  public static final int abc_action_bar_title_item = 0x7f0b0011;

  public static final int abc_action_bar_up_container = 0x7f0b0012;

  public static final int abc_action_menu_item_layout = 0x7f0b0013;

  public static final int abc_action_menu_layout = 0x7f0b0014;

  public static final int abc_action_mode_bar = 0x7f0b0015;

  public static final int abc_action_mode_close_item_material = 0x7f0b0016;

  public static final int abc_activity_chooser_view = 0x7f0b0017;

  public static final int abc_activity_chooser_view_list_item = 0x7f0b0018;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0b0019;

  public static final int abc_alert_dialog_material = 0x7f0b001a;

  public static final int abc_alert_dialog_title_material = 0x7f0b001b;

  public static final int abc_cascading_menu_item_layout = 0x7f0b001c;

  public static final int abc_dialog_title_material = 0x7f0b001d;

  public static final int abc_expanded_menu_layout = 0x7f0b001e;

  public static final int abc_list_menu_item_checkbox = 0x7f0b001f;

  public static final int abc_list_menu_item_icon = 0x7f0b0020;

  public static final int abc_list_menu_item_layout = 0x7f0b0021;

  public static final int abc_list_menu_item_radio = 0x7f0b0022;

  public static final int abc_popup_menu_header_item_layout = 0x7f0b0023;

  public static final int abc_popup_menu_item_layout = 0x7f0b0024;

  public static final int abc_screen_content_include = 0x7f0b0025;

  public static final int abc_screen_simple = 0x7f0b0026;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0027;

  public static final int abc_screen_toolbar = 0x7f0b0028;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0029;

  public static final int abc_search_view = 0x7f0b002a;

  public static final int abc_select_dialog_material = 0x7f0b002b;

  public static final int abc_tooltip = 0x7f0b002c;

  /**
   * The run breaks here: after 0x7f0b002c the next value is 0x7f0b00c7. No identifier can be
   * derived from a neighbour by adding an offset; look each one up by its name.
   */
  public static final int custom_dialog = 0x7f0b00c7;

  public static final int design_bottom_navigation_item = 0x7f0b00c8;

  public static final int design_bottom_sheet_dialog = 0x7f0b00c9;

  public static final int design_layout_snackbar = 0x7f0b00ca;

  public static final int design_layout_snackbar_include = 0x7f0b00cb;

  public static final int design_layout_tab_icon = 0x7f0b00cc;

  public static final int design_layout_tab_text = 0x7f0b00cd;

  public static final int design_menu_item_action_area = 0x7f0b00ce;

  public static final int design_navigation_item = 0x7f0b00cf;

  public static final int design_navigation_item_header = 0x7f0b00d0;

  public static final int design_navigation_item_separator = 0x7f0b00d1;

  public static final int design_navigation_item_subheader = 0x7f0b00d2;

  public static final int design_navigation_menu = 0x7f0b00d3;

  public static final int design_navigation_menu_item = 0x7f0b00d4;

  public static final int design_text_input_end_icon = 0x7f0b00d5;

  public static final int design_text_input_start_icon = 0x7f0b00d6;

  /**
   * Another jump, from 0x7f0b00d6 at the end of the design_ block to 0x7f0b026d. The mtrl_ block
   * that starts here is not contiguous either.
   */
  public static final int mtrl_alert_dialog = 0x7f0b026d;

  public static final int mtrl_alert_dialog_actions = 0x7f0b026e;

  public static final int mtrl_alert_dialog_title = 0x7f0b026f;

  public static final int mtrl_alert_select_dialog_item = 0x7f0b0270;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0b0271;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0b0272;

  /**
   * Skips from 0x7f0b0272 to 0x7f0b0274, so no name in this table holds 0x7f0b0273.
   */
  public static final int mtrl_calendar_day = 0x7f0b0274;

  public static final int mtrl_calendar_day_of_week = 0x7f0b0275;

  public static final int mtrl_calendar_days_of_week = 0x7f0b0276;

  public static final int mtrl_calendar_horizontal = 0x7f0b0277;

  public static final int mtrl_calendar_month = 0x7f0b0278;

  public static final int mtrl_calendar_month_labeled = 0x7f0b0279;

  public static final int mtrl_calendar_month_navigation = 0x7f0b027a;

  public static final int mtrl_calendar_months = 0x7f0b027b;

  public static final int mtrl_calendar_vertical = 0x7f0b027c;

  public static final int mtrl_calendar_year = 0x7f0b027d;

  public static final int mtrl_layout_snackbar = 0x7f0b027e;

  public static final int mtrl_layout_snackbar_include = 0x7f0b027f;

  public static final int mtrl_picker_actions = 0x7f0b0281;

  public static final int mtrl_picker_dialog = 0x7f0b0282;

  public static final int mtrl_picker_fullscreen = 0x7f0b0283;

  public static final int mtrl_picker_header_dialog = 0x7f0b0284;

  public static final int mtrl_picker_header_fullscreen = 0x7f0b0285;

  public static final int mtrl_picker_header_selection_text = 0x7f0b0286;

  public static final int mtrl_picker_header_title_text = 0x7f0b0287;

  public static final int mtrl_picker_header_toggle = 0x7f0b0288;

  public static final int mtrl_picker_text_input_date = 0x7f0b0289;

  public static final int mtrl_picker_text_input_date_range = 0x7f0b028a;

  /**
   * The notification_ values come in pairs with gaps between them: 0x7f0b028d and 0x7f0b028e, then
   * 0x7f0b0296 and 0x7f0b0297, then 0x7f0b029b and 0x7f0b029c.
   */
  public static final int notification_action = 0x7f0b028d;

  public static final int notification_action_tombstone = 0x7f0b028e;

  public static final int notification_template_custom_big = 0x7f0b0296;

  public static final int notification_template_icon_group = 0x7f0b0297;

  public static final int notification_template_part_chronometer = 0x7f0b029b;

  public static final int notification_template_part_time = 0x7f0b029c;

  public static final int select_dialog_item_material = 0x7f0b02b5;

  public static final int select_dialog_multichoice_material = 0x7f0b02b6;

  public static final int select_dialog_singlechoice_material = 0x7f0b02b7;

  /**
   * Last and highest entry. Together with 0x7f0b0011 at the top it bounds every value in this
   * class.
   */
  public static final int support_simple_spinner_dropdown_item = 0x7f0b02bc;
}
