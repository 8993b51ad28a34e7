/*
 * Holds a single int constant, ob_font_menu_base, for use by other classes.
 */
package unnamed;

public final class ObFontMenuIds {

    public static final int ob_font_menu_base = 2131623938;
}
