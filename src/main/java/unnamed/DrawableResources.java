/*
 * Holds named int constants and nothing else. Each field is static final with a literal value, so
 * javac inlines it into every caller, and callers must be recompiled when a value here changes.
 */
package unnamed;

public final class DrawableResources {

    /**
     * Every value is distinct and the values strictly increase in declaration order, so any of
     * them can serve as a case label in a single switch.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

    public static final int abc_action_bar_item_background_material = 2131230727;

    public static final int abc_btn_borderless_material = 2131230728;

    public static final int abc_btn_check_material = 2131230729;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

    public static final int abc_btn_colored_material = 2131230732;

    public static final int abc_btn_default_mtrl_shape = 2131230733;

    public static final int abc_btn_radio_material = 2131230734;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

    public static final int abc_cab_background_internal_bg = 2131230739;

    public static final int abc_cab_background_top_material = 2131230740;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

    public static final int abc_control_background_material = 2131230742;

    public static final int abc_dialog_material_background = 2131230743;

    public static final int abc_edit_text_material = 2131230744;

    public static final int abc_ic_ab_back_material = 2131230745;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

    public static final int abc_ic_clear_material = 2131230747;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

    public static final int abc_ic_go_search_api_material = 2131230749;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

    public static final int abc_ic_menu_overflow_material = 2131230752;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

    public static final int abc_ic_search_api_material = 2131230756;

    public static final int abc_ic_star_black_16dp = 2131230757;

    public static final int abc_ic_star_black_36dp = 2131230758;

    public static final int abc_ic_star_black_48dp = 2131230759;

    public static final int abc_ic_star_half_black_16dp = 2131230760;

    public static final int abc_ic_star_half_black_36dp = 2131230761;

    public static final int abc_ic_star_half_black_48dp = 2131230762;

    public static final int abc_ic_voice_search_api_material = 2131230763;

    public static final int abc_item_background_holo_dark = 2131230764;

    public static final int abc_item_background_holo_light = 2131230765;

    public static final int abc_list_divider_material = 2131230766;

    public static final int abc_list_divider_mtrl_alpha = 2131230767;

    public static final int abc_list_focused_holo = 2131230768;

    public static final int abc_list_longpressed_holo = 2131230769;

    public static final int abc_list_pressed_holo_dark = 2131230770;

    public static final int abc_list_pressed_holo_light = 2131230771;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;

    public static final int abc_list_selector_background_transition_holo_light = 2131230773;

    public static final int abc_list_selector_disabled_holo_dark = 2131230774;

    public static final int abc_list_selector_disabled_holo_light = 2131230775;

    public static final int abc_list_selector_holo_dark = 2131230776;

    public static final int abc_list_selector_holo_light = 2131230777;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;

    public static final int abc_popup_background_mtrl_mult = 2131230779;

    public static final int abc_ratingbar_indicator_material = 2131230780;

    public static final int abc_ratingbar_material = 2131230781;

    public static final int abc_ratingbar_small_material = 2131230782;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;

    public static final int abc_seekbar_thumb_material = 2131230788;

    public static final int abc_seekbar_tick_mark_material = 2131230789;

    public static final int abc_seekbar_track_material = 2131230790;

    public static final int abc_spinner_mtrl_am_alpha = 2131230791;

    public static final int abc_spinner_textfield_background_material = 2131230792;

    public static final int abc_switch_thumb_material = 2131230793;

    public static final int abc_switch_track_mtrl_alpha = 2131230794;

    public static final int abc_tab_indicator_material = 2131230795;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

    public static final int abc_text_cursor_material = 2131230797;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;

    public static final int abc_textfield_default_mtrl_alpha = 2131230805;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;

    public static final int abc_textfield_search_material = 2131230808;

    /**
     * Values skip after this constant, from 2131230809 to 2131230820, so no ID may be derived from
     * another by adding an offset.
     */
    public static final int abc_vector_test = 2131230809;

    public static final int avd_hide_password = 2131230820;

    public static final int avd_show_password = 2131230821;

    /**
     * Another gap precedes this one: the previous value is 2131230821.
     */
    public static final int common_full_open_on_phone = 2131230859;

    public static final int common_google_signin_btn_icon_dark = 2131230860;

    public static final int common_google_signin_btn_icon_dark_focused = 2131230861;

    public static final int common_google_signin_btn_icon_dark_normal = 2131230862;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230863;

    public static final int common_google_signin_btn_icon_disabled = 2131230864;

    public static final int common_google_signin_btn_icon_light = 2131230865;

    public static final int common_google_signin_btn_icon_light_focused = 2131230866;

    public static final int common_google_signin_btn_icon_light_normal = 2131230867;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131230868;

    public static final int common_google_signin_btn_text_dark = 2131230869;

    public static final int common_google_signin_btn_text_dark_focused = 2131230870;

    public static final int common_google_signin_btn_text_dark_normal = 2131230871;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131230872;

    public static final int common_google_signin_btn_text_disabled = 2131230873;

    public static final int common_google_signin_btn_text_light = 2131230874;

    public static final int common_google_signin_btn_text_light_focused = 2131230875;

    public static final int common_google_signin_btn_text_light_normal = 2131230876;

    public static final int common_google_signin_btn_text_light_normal_background = 2131230877;

    public static final int design_bottom_navigation_item_background = 2131230878;

    public static final int design_fab_background = 2131230879;

    public static final int design_ic_visibility = 2131230880;

    public static final int design_ic_visibility_off = 2131230881;

    public static final int design_password_eye = 2131230882;

    public static final int design_snackbar_background = 2131230883;

    /**
     * Jump from 2131230883 to 2131230911 before this pair.
     */
    public static final int googleg_disabled_color_18 = 2131230911;

    public static final int googleg_standard_color_18 = 2131230912;

    /**
     * The run resumes at 2131231066 after 2131230912, a large gap.
     */
    public static final int ic_mode_edit_white_24dp = 2131231066;

    public static final int ic_mtrl_chip_checked_black = 2131231067;

    public static final int ic_mtrl_chip_checked_circle = 2131231068;

    public static final int ic_mtrl_chip_close_circle = 2131231069;

    public static final int mtrl_snackbar_background = 2131231154;

    public static final int mtrl_tabs_default_indicator = 2131231155;

    public static final int navigation_empty_icon = 2131231156;

    public static final int notification_action_background = 2131231157;

    public static final int notification_bg = 2131231158;

    public static final int notification_bg_low = 2131231159;

    public static final int notification_bg_low_normal = 2131231160;

    public static final int notification_bg_low_pressed = 2131231161;

    public static final int notification_bg_normal = 2131231162;

    public static final int notification_bg_normal_pressed = 2131231163;

    public static final int notification_icon_background = 2131231164;

    public static final int notification_template_icon_bg = 2131231165;

    public static final int notification_template_icon_low_bg = 2131231166;

    public static final int notification_tile_bg = 2131231167;

    public static final int notify_panel_notification_icon_bg = 2131231168;

    /**
     * The ob_cs constants form one consecutive run, 2131231177 through 2131231202.
     */
    public static final int ob_cs_app_gradient_round = 2131231177;

    public static final int ob_cs_app_gradient_square = 2131231178;

    public static final int ob_cs_bg_rounded_gradient = 2131231179;

    public static final int ob_cs_bg_rounded_semi_gray = 2131231180;

    public static final int ob_cs_bg_set_selected_border = 2131231181;

    public static final int ob_cs_bg_tab_transperent = 2131231182;

    public static final int ob_cs_bg_trans = 2131231183;

    public static final int ob_cs_bgnull = 2131231184;

    public static final int ob_cs_ic_cs_adjustment = 2131231185;

    public static final int ob_cs_ic_cs_backgroud = 2131231186;

    public static final int ob_cs_ic_cs_cancel = 2131231187;

    public static final int ob_cs_ic_cs_rotate_backward = 2131231188;

    public static final int ob_cs_ic_cs_rotate_forward = 2131231189;

    public static final int ob_cs_ic_cs_shape = 2131231190;

    public static final int ob_cs_ic_cs_trans = 2131231191;

    public static final int ob_cs_ic_cs_zoomin = 2131231192;

    public static final int ob_cs_ic_cs_zoomout = 2131231193;

    public static final int ob_cs_ic_cshape_back = 2131231194;

    public static final int ob_cs_ic_editor_add = 2131231195;

    public static final int ob_cs_ic_editor_load_more = 2131231196;

    public static final int ob_cs_ic_editor_up_arrow = 2131231197;

    public static final int ob_cs_img_icon_empty_list = 2131231198;

    public static final int ob_cs_img_icon_error_list = 2131231199;

    public static final int ob_cs_pro_tag_bg = 2131231200;

    public static final int ob_cs_sticker_transparent_background = 2131231201;

    public static final int ob_cs_tab_bg_selector_gradient = 2131231202;

    /**
     * Stands alone between gaps: 2131231202 before it and 2131231224 after.
     */
    public static final int ob_glide_app_img_loader = 2131231221;

    /**
     * The four opacity constants are consecutive, 2131231224 to 2131231227.
     */
    public static final int opacity_box_bg = 2131231224;

    public static final int opacity_box_bg_land = 2131231225;

    public static final int opacity_gradient_bg = 2131231226;

    public static final int opacity_gradient_bg_land = 2131231227;

    public static final int slider_thumb = 2131231234;

    public static final int slider_thumb_deprecated = 2131231235;

    /**
     * The six thumb constants run from 2131231247 to 2131231252, with one value skipped before the
     * tooltip pair at 2131231254.
     */
    public static final int thumb = 2131231247;

    public static final int thumb_pressed = 2131231248;

    public static final int thumb_unpressed = 2131231249;

    public static final int thumb_white = 2131231250;

    public static final int thumb_white_pressed = 2131231251;

    public static final int thumb_white_unpressed = 2131231252;

    public static final int tooltip_frame_dark = 2131231254;

    public static final int tooltip_frame_light = 2131231255;

    /**
     * Last and largest value in the class.
     */
    public static final int transparent = 2131231256;
}
