/*
 * Static holder of text and sticker editing settings, such as colors, opacity, spacing, size, zoom
 * and rotation, plus the last chosen item, text, label and font. Every field is public, static and
 * mutable, so a single copy is shared across the whole process, and a value set anywhere is what
 * every reader sees until it is set again.
 */
package unnamed;

public class FontSelection {

    public static int lastIndex = -1;
    public static int lastStyle = -1;
    public static String lastText = "";
    public static int lastPosition = -1;
    public static float maxZoom = 100.0f;
    public static boolean enabled = false;
    public static int selectedIndex = 0;
    public static float scaleX = 0.0f;
    public static float scaleY = 0.0f;
    public static float rotation = 0.0f;
    public static float fullRotation = 360.0f;
    public static float angleStep = 15.0f;
    public static String lastLabel = "";
    public static float shadowDistance = 0.0f;
    public static String fontName = "";
    public static int color = -1;
    public static int textColor = -16777216;
    public static float opacity = 100.0f;
    public static float letterSpacing = 0.0f;
    public static float lineSpacing = 0.0f;
    public static float angle = 360.0f;
    public static float baseSize = 15.0f;
    public static boolean underline = false;
    public static int textStyle = 0;
    public static String stickerImage = "";
    public static String selectedStickerPath = "";
    public static float size = 15.0f;
    public static float zoomProgress = 15.0f;
}
