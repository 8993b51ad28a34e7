/*
 * Table of int view id constants, each marked @IdRes so lint checks that they are passed only
 * where a view id is expected. Most are initialized where declared, which makes them compile-time
 * constants that the compiler copies into any code using them. A smaller group is blank final and
 * assigned in the static block, so those values are read from this class at run time.
 */
package unnamed;

import androidx.annotation.IdRes;

public final class ViewIds2 {

    @IdRes
    public static final int designView_=2131361823;
    /**
     * Because action0 is a constant expression, classes that use it hold the number itself;
     * changing it here takes effect there only once they are recompiled.
     */
    @IdRes
    public static final int action0 = 2131361826;
    @IdRes
    public static final int action_bar = 2131361827;
    @IdRes
    public static final int action_bar_activity_content = 2131361828;
    @IdRes
    public static final int action_bar_container = 2131361829;
    @IdRes
    public static final int action_bar_root = 2131361830;
    @IdRes
    public static final int action_bar_spinner = 2131361831;
    @IdRes
    public static final int action_bar_subtitle = 2131361832;
    @IdRes
    public static final int action_bar_title = 2131361833;
    @IdRes
    public static final int action_context_bar = 2131361835;
    @IdRes
    public static final int action_divider = 2131361836;
    @IdRes
    public static final int action_menu_divider = 2131361838;
    @IdRes
    public static final int action_menu_presenter = 2131361839;
    @IdRes
    public static final int action_mode_bar = 2131361840;
    @IdRes
    public static final int action_mode_bar_stub = 2131361841;
    @IdRes
    public static final int action_mode_close_button = 2131361842;
    @IdRes
    public static final int activity_chooser_view_content = 2131361845;
    @IdRes
    public static final int alertTitle = 2131361868;
    /**
     * alpha is blank final, so it gets its value from the static block, and code reading it goes
     * through ViewIds2 at run time.
     */
    @IdRes
    public static final int alpha;
    /**
     * Unlike alpha just above, always is initialized inline and is therefore a compile-time
     * constant.
     */
    @IdRes
    public static final int always = 2131361871;
    @IdRes
    public static final int beginning = 2131361879;
    /**
     * blue is not a constant expression, so it cannot be used as a case label in a switch on view
     * ids.
     */
    @IdRes
    public static final int blue;
    @IdRes
    public static final int bottom = 2131361887;
    @IdRes
    public static final int buttonPanel = 2131362056;
    /**
     * cancelButton and cancelEditing take their values from the static initializer; dropping
     * either assignment there stops the class from compiling.
     */
    @IdRes
    public static final int cancelButton;
    @IdRes
    public static final int cancelEditing;
    @IdRes
    public static final int cancel_action = 2131362059;
    @IdRes
    public static final int center = 2131362064;
    @IdRes
    public static final int center_horizontal = 2131362065;
    @IdRes
    public static final int center_vertical = 2131362066;
    @IdRes
    public static final int checkbox = 2131362068;
    @IdRes
    public static final int chronometer = 2131362069;
    @IdRes
    public static final int clip_horizontal = 2131362072;
    @IdRes
    public static final int clip_vertical = 2131362073;
    @IdRes
    public static final int collapseActionView = 2131362074;
    /**
     * colorComponents through colorPreviewBox are all blank finals that are filled in when
     * ViewIds2 is initialized.
     */
    @IdRes
    public static final int colorComponents;
    @IdRes
    public static final int colorEditorRoot;
    @IdRes
    public static final int colorPickerRoot;
    @IdRes
    public static final int colorPreviewBox;
    @IdRes
    public static final int contentPanel = 2131362084;
    @IdRes
    public static final int custom = 2131362089;
    @IdRes
    public static final int customPanel = 2131362090;
    @IdRes
    public static final int decor_content_parent = 2131362092;
    @IdRes
    public static final int default_activity_button = 2131362093;
    @IdRes
    public static final int design_menu_item_action_area = 2131362095;
    @IdRes
    public static final int design_menu_item_action_area_stub = 2131362096;
    @IdRes
    public static final int design_menu_item_text = 2131362097;
    @IdRes
    public static final int design_navigation_view = 2131362098;
    @IdRes
    public static final int disableHome = 2131362112;
    /**
     * doneEditing, like the other blank finals, cannot appear in an annotation value or a case
     * label because it is not a constant.
     */
    @IdRes
    public static final int doneEditing;
    @IdRes
    public static final int edit_query = 2131362115;
    @IdRes
    public static final int end = 2131362118;
    @IdRes
    public static final int end_padder = 2131362119;
    @IdRes
    public static final int enterAlways = 2131362120;
    @IdRes
    public static final int enterAlwaysCollapsed = 2131362121;
    @IdRes
    public static final int exitUntilCollapsed = 2131362124;
    @IdRes
    public static final int expand_activities_button = 2131362125;
    @IdRes
    public static final int expanded_menu = 2131362126;
    @IdRes
    public static final int fill = 2131362130;
    @IdRes
    public static final int fill_horizontal = 2131362131;
    @IdRes
    public static final int fill_vertical = 2131362132;
    @IdRes
    public static final int fixed = 2131362135;
    @IdRes
    public static final int footer = 2131362136;
    /**
     * green and the hex fields after it are assigned in the static block, not here.
     */
    @IdRes
    public static final int green;
    @IdRes
    public static final int hex;
    @IdRes
    public static final int hexHolder;
    @IdRes
    public static final int hexVal;
    @IdRes
    public  static final int home = 2131362202;
    @IdRes
    public static final int homeAsUp = 2131362203;
    /**
     * hsv, hsvEditIcon, hue and hueBar follow the same rule: each needs exactly one assignment in
     * the static block.
     */
    @IdRes
    public static final int hsv;
    @IdRes
    public static final int hsvEditIcon;
    @IdRes
    public static final int hue;
    @IdRes
    public static final int hueBar;
    @IdRes
    public static final int horizontal = 2131362205;
    @IdRes
    public static final int icon = 2131362214;
    @IdRes
    public static final int ifRoom = 2131362217;
    @IdRes
    public static final int image = 2131362218;
    @IdRes
    public static final int imageView = 2131362219;
    @IdRes
    public static final int info = 2131362244;
    @IdRes
    public static final int item_touch_helper_previous_elevation = 2131362249;
    @IdRes
    public static final int left = 2131362296;
    @IdRes
    public static final int line1 = 2131362299;
    @IdRes
    public static final int line3 = 2131362300;
    @IdRes
    public static final int listMode = 2131362317;
    @IdRes
    public static final int list_item = 2131362321;
    @IdRes
    public static final int media_actions = 2131362333;
    @IdRes
    public static final int middle = 2131362343;
    @IdRes
    public static final int mini = 2131362344;
    @IdRes
    public static final int multiply = 2131362347;

    /**
     * name1 to name3 are blank finals, so reading any of them first triggers the class's static
     * initializer.
     */
    @IdRes
    public static final int name1;
    @IdRes
    public static final int name2;
    @IdRes
    public static final int name3;
    @IdRes
    public static final int navigation_header_container = 2131362351;
    @IdRes
    public static final int never = 2131362352;
    @IdRes
    public static final int none = 2131362353;
    @IdRes
    public static final int normal = 2131362354;
    /**
     * oldColorPreviewBox and opacityBar are set at class initialization rather than compiled into
     * callers.
     */
    @IdRes
    public static final int oldColorPreviewBox;
    @IdRes
    public static final int opacityBar;
    @IdRes
    public static final int parallax = 2131362368;
    @IdRes
    public static final int parentPanel = 2131362370;
    /**
     * pickButton gets its value in the static block, so a change there reaches users without
     * recompiling them.
     */
    @IdRes
    public static final int pickButton;
    @IdRes
    public static final int pin = 2131362380;
    @IdRes
    public static final int preview = 2131362382;
    @IdRes
    public static final int previewWithHex = 2131362384;
    @IdRes
    public static final int  progress_circular= 2131362392;
    @IdRes
    public static final int progress_horizontal = 2131362393;
    @IdRes
    public static final int radio = 2131362395;
    /**
     * red, rgb and rgbEditIcon are blank finals assigned once in the static block.
     */
    @IdRes
    public static final int red;
    @IdRes
    public static final int rgb;
    @IdRes
    public static final int rgbEditIcon;
    @IdRes
    public static final int right = 2131362406;
    /**
     * sat and satValBox also get their values only from the static block.
     */
    @IdRes
    public static final int sat;
    @IdRes
    public static final int satValBox;
    @IdRes
    public static final int screen = 2131362426;
    @IdRes
    public static final int scroll = 2131362427;
    @IdRes
    public static final int  scrollIndicatorDown = 2131362428;
    @IdRes
    public static final int scrollIndicatorUp = 2131362429;
    /**
     * scrollView is blank final, unlike its inline-initialized neighbours scroll and scrollable.
     */
    @IdRes
    public static final int scrollView;
    @IdRes
    public static final int scrollable = 2131362431;
    @IdRes
    public static final int search_badge = 2131362433;
    @IdRes
    public static final int search_bar = 2131362434;
    @IdRes
    public static final int search_button = 2131362435;
    @IdRes
    public static final int search_close_btn = 2131362436;
    @IdRes
    public static final int search_edit_frame = 2131362437;
    @IdRes
    public static final int search_go_btn = 2131362438;
    @IdRes
    public static final int search_mag_icon = 2131362439;
    @IdRes
    public static final int search_plate = 2131362440;
    @IdRes
    public static final int search_src_text = 2131362441;
    @IdRes
    public static final int search_voice_btn = 2131362442;
    @IdRes
    public static final int select_dialog_listview = 2131362448;
    @IdRes
    public static final int  shortcut= 2131362454;
    @IdRes
    public static final int showCustom = 2131362455;
    @IdRes
    public static final int showHome = 2131362456;
    @IdRes
    public static final int showTitle = 2131362457;
    @IdRes
    public static final int snackbar_action = 2131362461;
    @IdRes
    public static final int snackbar_text = 2131362462;
    @IdRes
    public static final int snap = 2131362463;
    @IdRes
    public static final int spacer = 2131362465;
    @IdRes
    public static final int split_action_bar = 2131362467;
    @IdRes
    public static final int src_atop = 2131362470;
    @IdRes
    public static final int src_in = 2131362471;
    @IdRes
    public static final int src_over = 2131362472;
    @IdRes
    public static final int start = 2131362474;
    @IdRes
    public static final int status_bar_latest_event_content = 2131362478;
    @IdRes
    public static final int submit_area = 2131362486;

    /**
     * suffix1 to suffix3 are blank finals assigned in the static block below.
     */
    @IdRes
    public static final int suffix1;
    @IdRes
    public static final int suffix2;
    @IdRes
    public static final int suffix3;

    @IdRes
    public static final int tabMode = 2131362493;
    @IdRes
    public static final int text = 2131362503;
    @IdRes
    public static final int text2 = 2131362504;
    @IdRes
    public static final int textSpacerNoButtons = 2131362506;
    @IdRes
    public static final int time = 2131362515;
    @IdRes
    public static final int title = 2131362516;
    @IdRes
    public static final int title_template = 2131362518;
    @IdRes
    public static final int top = 2131362524;
    @IdRes
    public static final int topPanel = 2131362525;
    @IdRes
    public static final int up = 2131362586;
    @IdRes
    public static final int useLogo = 2131362587;
    /**
     * val and val1 to val3 are the last blank finals, and the static block assigns each of them
     * once.
     */
    @IdRes
    public static final int val;
    @IdRes
    public static final int val1;
    @IdRes
    public static final int val2;
    @IdRes
    public static final int val3;

    @IdRes
    public static final int vertical = 2131362593;
    @IdRes
    public static final int view_offset_helper = 2131362598;
    @IdRes
    public static final int withText = 2131362605;
    @IdRes
    public static final int wrap_content = 2131362607;

    static {
        // This block runs once, when ViewIds2 is first initialized, for example on the first read
        // of alpha. Reading an inline constant such as action0 elsewhere does not trigger it,
        // because that value is compiled into the reader. Each blank final must be assigned
        // exactly once here; a missing or second assignment is a compile error.
        alpha = 2131361870;
        blue = 2131361886;
        cancelButton = 2131362057;
        cancelEditing = 2131362058;
        colorComponents = 2131362076;
        colorEditorRoot = 2131362077;
        colorPickerRoot = 2131362078;
        colorPreviewBox = 2131362079;
        doneEditing = 2131362113;
        green = 2131362195;
        hex = 2131362199;
        hexHolder = 2131362200;
        hexVal = 2131362201;
        hsv = 2131362207;
        hsvEditIcon = 2131362208;
        hue = 2131362209;
        hueBar = 2131362210;
        name1 = 2131362348;
        name2 = 2131362349;
        name3 = 2131362350;
        oldColorPreviewBox = 2131362358;
        opacityBar = 2131362359;
        pickButton = 2131362379;
        red = 2131362399;
        rgb = 2131362404;
        rgbEditIcon = 2131362405;
        sat = 2131362417;
        satValBox = 2131362418;
        scrollView = 2131362430;
        suffix1 = 2131362487;
        suffix2 = 2131362488;
        suffix3 = 2131362489;
        val = 2131362588;
        val1 = 2131362589;
        val2 = 2131362590;
        val3 = 2131362591;
    }
}
