/*
 * Shared rotation values; the fields are static but not final.
 */
package unnamed;

public class RotationConstants {
    public static int NO_SELECTION = -1;
    public static float FULL_ROTATION = 360.0F;
    public static float ROTATION_STEP = 15.0F;
}
