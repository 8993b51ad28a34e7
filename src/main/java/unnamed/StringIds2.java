/*
 * Holds int identifiers for named string entries as static final fields. Most fields are
 * initialized inline with constant values, so the compiler copies those values into any class that
 * reads them. The seven blank finals are assigned in the static block instead; they are not
 * compile-time constants, so readers load them from this class at run time, and they cannot serve
 * as switch case labels. Values rise in declaration order but leave gaps, so neighbouring names
 * are not always exactly one apart.
 */
package unnamed;

public final class StringIds2 {
  /**
   * A compile-time constant, so a class that reads it keeps its own copy of the value.
   */
  public static final int abc_action_bar_home_description = 2131820570;
  
  public static final int abc_action_bar_up_description = 2131820571;
  
  public static final int abc_action_menu_overflow_description = 2131820572;
  
  public static final int abc_action_mode_done = 2131820573;
  
  public static final int abc_activity_chooser_view_see_all = 2131820574;
  
  public static final int abc_activitychooserview_choose_application = 2131820575;
  
  public static final int abc_capital_off = 2131820576;
  
  public static final int abc_capital_on = 2131820577;
  
  public static final int abc_font_family_body_1_material = 2131820578;
  
  public static final int abc_font_family_body_2_material = 2131820579;
  
  public static final int abc_font_family_button_material = 2131820580;
  
  public static final int abc_font_family_caption_material = 2131820581;
  
  public static final int abc_font_family_display_1_material = 2131820582;
  
  public static final int abc_font_family_display_2_material = 2131820583;
  
  public static final int abc_font_family_display_3_material = 2131820584;
  
  public static final int abc_font_family_display_4_material = 2131820585;
  
  public static final int abc_font_family_headline_material = 2131820586;
  
  public static final int abc_font_family_menu_material = 2131820587;
  
  public static final int abc_font_family_subhead_material = 2131820588;
  
  public static final int abc_font_family_title_material = 2131820589;
  
  public static final int abc_menu_alt_shortcut_label = 2131820590;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131820591;
  
  public static final int abc_menu_delete_shortcut_label = 2131820592;
  
  public static final int abc_menu_enter_shortcut_label = 2131820593;
  
  public static final int abc_menu_function_shortcut_label = 2131820594;
  
  public static final int abc_menu_meta_shortcut_label = 2131820595;
  
  public static final int abc_menu_shift_shortcut_label = 2131820596;
  
  public static final int abc_menu_space_shortcut_label = 2131820597;
  
  public static final int abc_menu_sym_shortcut_label = 2131820598;
  
  public static final int abc_prepend_shortcut_label = 2131820599;
  
  public static final int abc_search_hint = 2131820600;
  
  public static final int abc_searchview_description_clear = 2131820601;
  
  public static final int abc_searchview_description_query = 2131820602;
  
  public static final int abc_searchview_description_search = 2131820603;
  
  public static final int abc_searchview_description_submit = 2131820604;
  
  public static final int abc_searchview_description_voice = 2131820605;
  
  public static final int abc_shareactionprovider_share_with = 2131820606;
  
  public static final int abc_shareactionprovider_share_with_application = 2131820607;
  
  public static final int abc_toolbar_collapse_description = 2131820608;
  
  /**
   * The next value jumps from 2131820609 to 2131820616, so stepping by one from one name does not
   * reach the next.
   */
  public static final int action_settings = 2131820609;
  
  public static final int android_animations_lib_name = 2131820616;
  
  /**
   * Blank final, so any read goes through this class and triggers its static initializer first.
   */
  public static final int app_name;
  
  public static final int appbar_scrolling_view_behavior = 2131820620;
  
  public static final int bottom_sheet_behavior = 2131820626;
  
  public static final int character_counter_content_description = 2131820650;
  
  public static final int character_counter_pattern = 2131820651;
  
  public static final int close = 2131820652;
  
  public static final int common_google_play_services_enable_button = 2131820655;
  
  public static final int common_google_play_services_enable_text = 2131820656;
  
  public static final int common_google_play_services_enable_title = 2131820657;
  
  public static final int common_google_play_services_install_button = 2131820658;
  
  public static final int common_google_play_services_install_text = 2131820659;
  
  public static final int common_google_play_services_install_title = 2131820660;
  
  public static final int common_google_play_services_notification_channel_name = 2131820661;
  
  public static final int common_google_play_services_notification_ticker = 2131820662;
  
  public static final int common_google_play_services_unknown_issue = 2131820663;
  
  public static final int common_google_play_services_unsupported_text = 2131820664;
  
  public static final int common_google_play_services_update_button = 2131820665;
  
  public static final int common_google_play_services_update_text = 2131820666;
  
  public static final int common_google_play_services_update_title = 2131820667;
  
  public static final int common_google_play_services_updating_text = 2131820668;
  
  public static final int common_google_play_services_wear_update_text = 2131820669;
  
  public static final int common_open_on_phone = 2131820670;
  
  public static final int common_signin_button_text = 2131820671;
  
  public static final int common_signin_button_text_long = 2131820672;
  
  /**
   * Blank final assigned in the static block; it cannot be used where Java requires a constant
   * expression.
   */
  public static final int err_permission_denied;
  
  public static final int fab_transformation_scrim_behavior = 2131820705;
  
  public static final int fab_transformation_sheet_behavior = 2131820706;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131820731;
  
  public static final int mtrl_chip_close_icon_content_description = 2131820748;
  
  public static final int obCShapeToolbarSave = 2131820752;
  
  public static final int obCShapeToolbarTitle = 2131820753;
  
  public static final int ob_cs_adjustment = 2131820756;
  
  public static final int ob_cs_backgroud = 2131820757;
  
  public static final int ob_cs_banner_ad = 2131820758;
  
  public static final int ob_cs_err_empty_list = 2131820759;
  
  /**
   * Blank final; its static value, 2131820760, sits between ob_cs_err_empty_list (2131820759) and
   * ob_cs_err_error_list_small (2131820761), so declaration order is kept.
   */
  public static final int ob_cs_err_error_list;
  
  public static final int ob_cs_err_error_list_small = 2131820761;
  
  /**
   * Blank final, read at run time like the others set in the static block.
   */
  public static final int ob_cs_err_no_img_found;
  
  /**
   * Blank final; Java requires a definite assignment to it in the static block, or the class does
   * not compile.
   */
  public static final int ob_cs_err_no_internet;
  
  /**
   * Blank final, assigned exactly once in the static block.
   */
  public static final int ob_cs_interstitial_ad;
  
  public static final int ob_cs_shape = 2131820765;
  
  public static final int password_toggle_content_description = 2131820789;
  
  public static final int path_password_eye = 2131820790;
  
  public static final int path_password_eye_mask_strike_through = 2131820791;
  
  public static final int path_password_eye_mask_visible = 2131820792;
  
  public static final int path_password_strike_through = 2131820793;
  
  /**
   * Blank final; as with the other blank finals, its value is fixed once class initialization
   * finishes.
   */
  public static final int please_wait;
  
  public static final int s1 = 2131820815;
  
  public static final int s2 = 2131820816;
  
  public static final int s3 = 2131820817;
  
  public static final int s4 = 2131820818;
  
  public static final int s5 = 2131820819;
  
  public static final int s6 = 2131820820;
  
  public static final int s7 = 2131820821;
  
  public static final int search_menu_title = 2131820826;
  
  public static final int select = 2131820827;
  
  public static final int status_bar_notification_info_overflow = 2131820836;
  
  static {
    // 2131820618 falls between android_animations_lib_name (2131820616) and
    // appbar_scrolling_view_behavior (2131820620), which keeps the ascending order.
    app_name = 2131820618;
    err_permission_denied = 2131820700;
    ob_cs_err_error_list = 2131820760;
    ob_cs_err_no_img_found = 2131820762;
    ob_cs_err_no_internet = 2131820763;
    ob_cs_interstitial_ad = 2131820764;
    // This is the last of the seven blank finals; each one is assigned exactly once, as Java
    // requires for a static final without an initializer.
    please_wait = 2131820795;
  }
}
