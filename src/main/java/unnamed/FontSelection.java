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
}
