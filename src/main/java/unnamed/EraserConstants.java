package unnamed;

// Starting values of the eraser: the colour tolerance of auto mode (0-255 per channel) and how far
// above the finger, in pixels, the brush works.
public class EraserConstants {
    public static final int DEFAULT_TOLERANCE = 30;
    public static final int DEFAULT_OFFSET = 200;
}
