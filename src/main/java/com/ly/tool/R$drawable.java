/*
 * Holds int identifiers for Android drawable resources as static constants, one per name, so other
 * code can refer to a drawable by field instead of by raw number. There are no methods, and the
 * class is final with a private constructor, so it serves only as a namespace of values. Most
 * fields are compile-time constants set at their declaration, while five are blank finals assigned
 * once in the static initializer when the class is first initialized. All values share the upper
 * half 0x7f07 and rise in declaration order with gaps, so no two fields hold the same number.
 */
package com.ly.tool;

/**
 * Being final with only static members, the class carries no instance state; reading a field such
 * as abc_vector_test yields 0x7f070054 directly, with no lookup or computation.
 */
public final class R$drawable {
  /**
   * A field with a literal initializer like this one is a constant variable under Java rules, so
   * any class that reads it compiles the number into its own bytecode; changing a value here
   * reaches such callers only after they are recompiled too.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  /**
   * The low part counts in hexadecimal, so the entry after 0x7f070009 is 0x7f07000a, and
   * 0x7f07000f is followed by 0x7f070010 on abc_btn_radio_material_anim.
   */
  public static final int abc_btn_check_material_anim = 0x7f07000a;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  public static final int abc_ic_voice_search_api_material = 0x7f070027;

  public static final int abc_item_background_holo_dark = 0x7f070028;

  public static final int abc_item_background_holo_light = 0x7f070029;

  public static final int abc_list_divider_material = 0x7f07002a;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;

  public static final int abc_list_focused_holo = 0x7f07002c;

  public static final int abc_list_longpressed_holo = 0x7f07002d;

  public static final int abc_list_pressed_holo_dark = 0x7f07002e;

  public static final int abc_list_pressed_holo_light = 0x7f07002f;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070033;

  public static final int abc_list_selector_holo_dark = 0x7f070034;

  public static final int abc_list_selector_holo_light = 0x7f070035;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;

  public static final int abc_popup_background_mtrl_mult = 0x7f070037;

  public static final int abc_ratingbar_indicator_material = 0x7f070038;

  public static final int abc_ratingbar_material = 0x7f070039;

  public static final int abc_ratingbar_small_material = 0x7f07003a;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;

  public static final int abc_seekbar_thumb_material = 0x7f070040;

  public static final int abc_seekbar_tick_mark_material = 0x7f070041;

  public static final int abc_seekbar_track_material = 0x7f070042;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;

  public static final int abc_spinner_textfield_background_material = 0x7f070044;

  public static final int abc_star_black_48dp = 0x7f070045;

  public static final int abc_star_half_black_48dp = 0x7f070046;

  public static final int abc_switch_thumb_material = 0x7f070047;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070048;

  public static final int abc_tab_indicator_material = 0x7f070049;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;

  public static final int abc_text_cursor_material = 0x7f07004b;

  public static final int abc_text_select_handle_left_mtrl = 0x7f07004c;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f07004d;

  public static final int abc_text_select_handle_right_mtrl = 0x7f07004e;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;

  public static final int abc_textfield_search_material = 0x7f070053;

  /**
   * The abc_ run ends at 0x7f070054 and the next field jumps to 0x7f07005b, so the numbering is
   * not contiguous; an identifier cannot be derived by adding an offset to its neighbour's value.
   */
  public static final int abc_vector_test = 0x7f070054;

  public static final int ad_jump_button_background = 0x7f07005b;

  public static final int alipay_icon1 = 0x7f07005e;

  public static final int alipay_selector = 0x7f07005f;

  public static final int avd_hide_password = 0x7f070062;

  public static final int avd_show_password = 0x7f070063;

  public static final int bg_black_ripple = 0x7f070064;

  public static final int bg_ripple = 0x7f070065;

  public static final int bg_ripple_boundary = 0x7f070066;

  public static final int bg_theme_ripple = 0x7f070069;

  public static final int bg_title_ripple = 0x7f07006a;

  public static final int brvah_sample_footer_loading = 0x7f07006c;

  public static final int brvah_sample_footer_loading_progress = 0x7f07006d;

  public static final int btn_checkbox_checked_mtrl = 0x7f07006e;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006f;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f070070;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070071;

  public static final int btn_radio_off_mtrl = 0x7f070072;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070073;

  public static final int btn_radio_on_mtrl = 0x7f070074;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070075;

  public static final int checkbox_style = 0x7f070078;

  public static final int close_circle_icon = 0x7f07007b;

  public static final int design_fab_background = 0x7f070085;

  public static final int design_ic_visibility = 0x7f070086;

  public static final int design_ic_visibility_off = 0x7f070087;

  public static final int design_password_eye = 0x7f070088;

  public static final int design_snackbar_background = 0x7f070089;

  public static final int dialog_background_icon = 0x7f07008b;

  public static final int dialog_bg = 0x7f07008c;

  public static final int edittext_frame = 0x7f070096;

  public static final int edittext_oval_back = 0x7f070097;

  public static final int edittext_theme = 0x7f070098;

  public static final int empty = 0x7f070099;

  public static final int first_content = 0x7f07009d;

  public static final int frame_theme_selector = 0x7f07009e;

  /**
   * Another gap: 0x7f07009e on frame_theme_selector is followed by 0x7f0700a7 here, nine steps on,
   * which again shows that neighbouring names need not hold neighbouring numbers.
   */
  public static final int ic_check_off = 0x7f0700a7;

  public static final int ic_check_on = 0x7f0700a8;

  public static final int ic_click = 0x7f0700a9;

  public static final int ic_clock_black_24dp = 0x7f0700aa;

  public static final int ic_close = 0x7f0700ab;

  public static final int ic_keyboard_black_24dp = 0x7f0700ad;

  public static final int ic_mtrl_checked_circle = 0x7f0700ae;

  public static final int ic_mtrl_chip_checked_black = 0x7f0700af;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0700b0;

  public static final int ic_mtrl_chip_close_circle = 0x7f0700b1;

  public static final int ic_return = 0x7f0700b2;

  /**
   * Declared without an initializer, this blank final is not a constant variable: it gets
   * 0x7f0700b8 only in the static block, callers read it from the field at run time instead of
   * inlining it, and it cannot be used as a case label in a switch.
   */
  public static final int item_pay_default;

  /**
   * Same blank-final pattern as item_pay_default; the static block assigns 0x7f0700b9, one above
   * that field, and ic_return below (0x7f0700b2) and login_top_background above (0x7f0700c3) keep
   * the ascending order intact.
   */
  public static final int item_pay_selected;

  public static final int login_top_background = 0x7f0700c3;

  public static final int mapno_bg = 0x7f0700ca;

  public static final int material_cursor_drawable = 0x7f0700cc;

  public static final int material_ic_calendar_black_24dp = 0x7f0700cd;

  public static final int material_ic_clear_black_24dp = 0x7f0700ce;

  public static final int material_ic_edit_black_24dp = 0x7f0700cf;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0700d0;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0700d1;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0700d2;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0700d3;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0700d4;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0700d5;

  public static final int mtrl_dialog_background = 0x7f0700e0;

  public static final int mtrl_dropdown_arrow = 0x7f0700e1;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0700e2;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0700e3;

  public static final int mtrl_ic_cancel = 0x7f0700e4;

  public static final int mtrl_ic_error = 0x7f0700e5;

  public static final int mtrl_navigation_bar_item_background = 0x7f0700e6;

  public static final int mtrl_popupmenu_background = 0x7f0700e7;

  public static final int mtrl_popupmenu_background_dark = 0x7f0700e8;

  public static final int mtrl_tabs_default_indicator = 0x7f0700e9;

  public static final int navigation_empty_icon = 0x7f0700ec;

  public static final int notification_action_background = 0x7f0700ed;

  public static final int notification_bg = 0x7f0700ee;

  public static final int notification_bg_low = 0x7f0700ef;

  public static final int notification_bg_low_normal = 0x7f0700f0;

  public static final int notification_bg_low_pressed = 0x7f0700f1;

  public static final int notification_bg_normal = 0x7f0700f2;

  public static final int notification_bg_normal_pressed = 0x7f0700f3;

  public static final int notification_icon_background = 0x7f0700f4;

  public static final int notification_template_icon_bg = 0x7f0700f5;

  public static final int notification_template_icon_low_bg = 0x7f0700f6;

  public static final int notification_tile_bg = 0x7f0700f7;

  public static final int notify_panel_notification_icon_bg = 0x7f0700f8;

  public static final int oval_cancel_selector = 0x7f0700f9;

  public static final int oval_first_cancel_selector = 0x7f0700ff;

  public static final int oval_first_confirm_selector = 0x7f070100;

  public static final int oval_login_content_frame = 0x7f070101;

  public static final int oval_pay_item_mark_details = 0x7f070103;

  public static final int oval_pay_item_mark_selected = 0x7f070104;

  public static final int oval_secondary_selector = 0x7f070106;

  /**
   * The low part steps from 0x106 to 0x10a here; the values in between are assigned to no field in
   * this class.
   */
  public static final int oval_theme_selector = 0x7f07010a;

  public static final int oval_theme_selector10 = 0x7f07010b;

  public static final int oval_theme_selector12 = 0x7f07010c;

  public static final int oval_theme_selector18 = 0x7f07010d;

  public static final int oval_theme_selector36 = 0x7f07010f;

  public static final int oval_white = 0x7f070110;

  public static final int oval_white12 = 0x7f070111;

  public static final int oval_white8 = 0x7f070113;

  public static final int oval_white_selector = 0x7f070114;

  public static final int password_icon = 0x7f070115;

  public static final int pay1 = 0x7f070116;

  public static final int pay2 = 0x7f070117;

  public static final int pay_background = 0x7f070118;

  public static final int pay_button_selector = 0x7f070119;

  public static final int pay_dialog_background = 0x7f07011a;

  public static final int pay_dialog_button = 0x7f07011b;

  /**
   * Another blank final, set to 0x7f07011c in the static block; it falls between pay_dialog_button
   * (0x7f07011b) and return_icon (0x7f070121), so the sequence stays ascending even though its
   * value is not written on this line.
   */
  public static final int pay_item_check;

  /**
   * Paired with pay_item_check and set to the next value, 0x7f07011d, in the static block; as a
   * non-constant field it is fetched at run time by every reader.
   */
  public static final int pay_item_uncheck;

  public static final int return_icon = 0x7f070121;

  public static final int return_icon_white = 0x7f070122;

  public static final int test_custom_background = 0x7f07013e;

  public static final int theme_selector = 0x7f07013f;

  public static final int title_selector = 0x7f070140;

  public static final int tooltip_frame_dark = 0x7f07014e;

  public static final int tooltip_frame_light = 0x7f07014f;

  /**
   * The low part leaps from 0x14f on tooltip_frame_light to 0x1e9 here, the widest gap between
   * neighbouring fields in the class.
   */
  public static final int username_icon = 0x7f0701e9;

  public static final int wx_icon1 = 0x7f0701ed;

  public static final int wxpay_selector = 0x7f0701ee;

  /**
   * Last field and highest value, 0x7f0701ef once the static block runs; like the other four blank
   * finals, its value cannot be inlined into callers, so a change to it needs no recompilation of
   * code that reads it.
   */
  public static final int xmta_nc_oncrash_error_image;

  static {
    // Runs once, when the class is first actively used, and gives each of the five blank finals
    // its single assignment; Java requires every blank static final to be definitely assigned
    // exactly once in the initializer, so deleting or repeating one of these lines is a compile
    // error. Callers that read these fields after initialization therefore see the assigned
    // numbers, never the default 0.
    item_pay_default = 0x7f0700b8;
    item_pay_selected = 0x7f0700b9;
    pay_item_check = 0x7f07011c;
    pay_item_uncheck = 0x7f07011d;
    xmta_nc_oncrash_error_image = 0x7f0701ef;
  }

  /**
   * Private and empty so no instance can be created from outside the class; together with the
   * final modifier this keeps the type a holder of static values only.
   */
  private R$drawable() {
  }
}
