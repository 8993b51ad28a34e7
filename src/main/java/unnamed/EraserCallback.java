package unnamed;

/**
 * The eraser's sub menu: the brush size (or, for the auto tool, the colour tolerance), the brush
 * offset and the background behind the image.
 */
public interface EraserCallback {

    void onSliderChanged(int value);

    void onOffsetChanged(int offset);

    void onBackgroundChanged(int backgroundRes);
}
