package unnamed;

public final class ColorResources2 {
    // aapt resource value: 0x7f060000
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;

    // aapt resource value: 0x7f060001
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;

    // aapt resource value: 0x7f060002
    public static final int abc_btn_colored_borderless_text_material = 0x7f060002;

    // aapt resource value: 0x7f060003
    public static final int abc_btn_colored_text_material = 0x7f060003;

    // aapt resource value: 0x7f060004
    public static final int abc_color_highlight_material = 0x7f060004;

    // aapt resource value: 0x7f060005
    public static final int abc_hint_foreground_material_dark = 0x7f060005;

    // aapt resource value: 0x7f060006
    public static final int abc_hint_foreground_material_light = 0x7f060006;

    // aapt resource value: 0x7f060007
    public static final int abc_input_method_navigation_guard = 0x7f060007;

    // aapt resource value: 0x7f060008
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060008;

    // aapt resource value: 0x7f060009
    public static final int abc_primary_text_disable_only_material_light = 0x7f060009;

    // aapt resource value: 0x7f06000a
    public static final int abc_primary_text_material_dark = 0x7f06000a;

    // aapt resource value: 0x7f06000b
    public static final int abc_primary_text_material_light = 0x7f06000b;

    // aapt resource value: 0x7f06000c
    public static final int abc_search_url_text = 0x7f06000c;

    // aapt resource value: 0x7f06000d
    public static final int abc_search_url_text_normal = 0x7f06000d;

    // aapt resource value: 0x7f06000e
    public static final int abc_search_url_text_pressed = 0x7f06000e;

    // aapt resource value: 0x7f06000f
    public static final int abc_search_url_text_selected = 0x7f06000f;

    // aapt resource value: 0x7f060010
    public static final int abc_secondary_text_material_dark = 0x7f060010;

    // aapt resource value: 0x7f060011
    public static final int abc_secondary_text_material_light = 0x7f060011;

    // aapt resource value: 0x7f060012
    public static final int abc_tint_btn_checkable = 0x7f060012;

    // aapt resource value: 0x7f060013
    public static final int abc_tint_default = 0x7f060013;

    // aapt resource value: 0x7f060014
    public static final int abc_tint_edittext = 0x7f060014;

    // aapt resource value: 0x7f060015
    public static final int abc_tint_seek_thumb = 0x7f060015;

    // aapt resource value: 0x7f060016
    public static final int abc_tint_spinner = 0x7f060016;

    // aapt resource value: 0x7f060017
    public static final int abc_tint_switch_track = 0x7f060017;

    // aapt resource value: 0x7f060018
    public static final int accent = 0x7f060018;

    // aapt resource value: 0x7f060019
    public static final int accent_material_dark = 0x7f060019;

    // aapt resource value: 0x7f06001a
    public static final int accent_material_light = 0x7f06001a;

    // aapt resource value: 0x7f06001b
    public static final int background_floating_material_dark = 0x7f06001b;

    // aapt resource value: 0x7f06001c
    public static final int background_floating_material_light = 0x7f06001c;

    // aapt resource value: 0x7f06001d
    public static final int background_material_dark = 0x7f06001d;

    // aapt resource value: 0x7f06001e
    public static final int background_material_light = 0x7f06001e;

    // aapt resource value: 0x7f06001f
    public static final int black = 0x7f06001f;

    // aapt resource value: 0x7f060024
    public static final int bright_foreground_disabled_material_dark = 0x7f060024;

    // aapt resource value: 0x7f060025
    public static final int bright_foreground_disabled_material_light = 0x7f060025;

    // aapt resource value: 0x7f060026
    public static final int bright_foreground_inverse_material_dark = 0x7f060026;

    // aapt resource value: 0x7f060027
    public static final int bright_foreground_inverse_material_light = 0x7f060027;

    // aapt resource value: 0x7f060028
    public static final int bright_foreground_material_dark = 0x7f060028;

    // aapt resource value: 0x7f060029
    public static final int bright_foreground_material_light = 0x7f060029;

    // aapt resource value: 0x7f06002e
    public static final int button_material_dark = 0x7f06002e;

    // aapt resource value: 0x7f06002f
    public static final int button_material_light = 0x7f06002f;

    // aapt resource value: 0x7f060074
    public static final int dim_foreground_disabled_material_dark = 0x7f060074;

    // aapt resource value: 0x7f060075
    public static final int dim_foreground_disabled_material_light = 0x7f060075;

    // aapt resource value: 0x7f060076
    public static final int dim_foreground_material_dark = 0x7f060076;

    // aapt resource value: 0x7f060077
    public static final int dim_foreground_material_light = 0x7f060077;

    // aapt resource value: 0x7f060080
    public static final int foreground_material_dark = 0x7f060080;

    // aapt resource value: 0x7f060081
    public static final int foreground_material_light = 0x7f060081;

    // aapt resource value: 0x7f060085
    public static final int grey_200 = 0x7f060085;

    // aapt resource value: 0x7f060086
    public static final int grey_400 = 0x7f060086;

    // aapt resource value: 0x7f060087
    public static final int grey_500 = 0x7f060087;

    // aapt resource value: 0x7f060088
    public static final int highlighted_text_material_dark = 0x7f060088;

    // aapt resource value: 0x7f060089
    public static final int highlighted_text_material_light = 0x7f060089;

    // aapt resource value: 0x7f06008c
    public static final int material_blue_grey_800 = 0x7f06008c;

    // aapt resource value: 0x7f06008d
    public static final int material_blue_grey_900 = 0x7f06008d;

    // aapt resource value: 0x7f06008e
    public static final int material_blue_grey_950 = 0x7f06008e;

    // aapt resource value: 0x7f06008f
    public static final int material_deep_teal_200 = 0x7f06008f;

    // aapt resource value: 0x7f060090
    public static final int material_deep_teal_500 = 0x7f060090;

    // aapt resource value: 0x7f060091
    public static final int material_grey_100 = 0x7f060091;

    // aapt resource value: 0x7f060092
    public static final int material_grey_300 = 0x7f060092;

    // aapt resource value: 0x7f060093
    public static final int material_grey_50 = 0x7f060093;

    // aapt resource value: 0x7f060094
    public static final int material_grey_600 = 0x7f060094;

    // aapt resource value: 0x7f060095
    public static final int material_grey_800 = 0x7f060095;

    // aapt resource value: 0x7f060096
    public static final int material_grey_850 = 0x7f060096;

    // aapt resource value: 0x7f060097
    public static final int material_grey_900 = 0x7f060097;

    // aapt resource value: 0x7f0600b2
    public static final int notification_action_color_filter = 0x7f0600b2;

    // aapt resource value: 0x7f0600b3
    public static final int notification_icon_bg_color = 0x7f0600b3;

    // aapt resource value: 0x7f0600b4
    public static final int notification_material_background_media_default_color = 0x7f0600b4;

    // aapt resource value: 0x7f0600c6
    public static final int primary_dark_material_dark = 0x7f0600c6;

    // aapt resource value: 0x7f0600c7
    public static final int primary_dark_material_light = 0x7f0600c7;

    // aapt resource value: 0x7f0600c8
    public static final int primary_material_dark = 0x7f0600c8;

    // aapt resource value: 0x7f0600c9
    public static final int primary_material_light = 0x7f0600c9;

    // aapt resource value: 0x7f0600ca
    public static final int primary_text_default_material_dark = 0x7f0600ca;

    // aapt resource value: 0x7f0600cb
    public static final int primary_text_default_material_light = 0x7f0600cb;

    // aapt resource value: 0x7f0600cc
    public static final int primary_text_disabled_material_dark = 0x7f0600cc;

    // aapt resource value: 0x7f0600cd
    public static final int primary_text_disabled_material_light = 0x7f0600cd;

    // aapt resource value: 0x7f0600d1
    public static final int ripple_material_dark = 0x7f0600d1;

    // aapt resource value: 0x7f0600d2
    public static final int ripple_material_light = 0x7f0600d2;

    // aapt resource value: 0x7f0600d4
    public static final int secondary_text_default_material_dark = 0x7f0600d4;

    // aapt resource value: 0x7f0600d5
    public static final int secondary_text_default_material_light = 0x7f0600d5;

    // aapt resource value: 0x7f0600d6
    public static final int secondary_text_disabled_material_dark = 0x7f0600d6;

    // aapt resource value: 0x7f0600d7
    public static final int secondary_text_disabled_material_light = 0x7f0600d7;

    // aapt resource value: 0x7f0600d9
    public static final int switch_thumb_disabled_material_dark = 0x7f0600d9;

    // aapt resource value: 0x7f0600da
    public static final int switch_thumb_disabled_material_light = 0x7f0600da;

    // aapt resource value: 0x7f0600db
    public static final int switch_thumb_material_dark = 0x7f0600db;

    // aapt resource value: 0x7f0600dc
    public static final int switch_thumb_material_light = 0x7f0600dc;

    // aapt resource value: 0x7f0600dd
    public static final int switch_thumb_normal_material_dark = 0x7f0600dd;

    // aapt resource value: 0x7f0600de
    public static final int switch_thumb_normal_material_light = 0x7f0600de;

    // aapt resource value: 0x7f0600fc
    public static final int white = 0x7f0600fc;
}
