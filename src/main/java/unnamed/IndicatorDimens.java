/*
 * Holds fixed int constants grouped by indicator style: circle, line and title.
 */
package unnamed;

public final class IndicatorDimens {

    // circle indicator
    public static final int default_circle_indicator_radius;
    public static final int default_circle_indicator_stroke_width;

    // line indicator
    public static final int default_line_indicator_gap_width = 2131165293;
    public static final int default_line_indicator_line_width = 2131165294;
    public static final int default_line_indicator_stroke_width = 2131165295;

    // title indicator
    public static final int default_title_indicator_clip_padding = 2131165296;
    public static final int default_title_indicator_footer_indicator_height = 2131165297;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131165298;
    public static final int default_title_indicator_footer_line_height = 2131165299;
    public static final int default_title_indicator_footer_padding = 2131165300;
    public static final int default_title_indicator_text_size = 2131165301;
    public static final int default_title_indicator_title_padding = 2131165302;
    public static final int default_title_indicator_top_padding = 2131165303;

    static {
        // These two fields are assigned here instead of inline, so they are not compile-time
        // constants. Other classes read them at run time, while the inline fields are copied into
        // the code that uses them when it is compiled.
        default_circle_indicator_radius = 2131165291;
        default_circle_indicator_stroke_width = 2131165292;
    }
}
