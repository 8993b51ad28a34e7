package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * What the shape crop screen (ObCShapeMainActivity) does for its panels: the shape, its fill
 * (transparent, colour, gradient or pattern image) and the adjustments of the image under it.
 */
public interface Callback {

    void onShapeChanged(String shapeUrl);

    void onShapeImageSelected(String filePath);

    void onGradientSelected(GradientDrawable gradient);

    void onPreviewCleared();

    void onDialogDismissed();

    void onRotateLeft();

    void onRotateRight();

    void onRotate(float angle);

    void onRotateEnd();

    void onFlipHorizontal();

    void onFlipVertical();

    void onTransparentBackgroundSelected();

    void onBorderToggled(boolean isOutlineEnabled);

    void onOpacityChanged(float opacity);

    void onColorSelected(int position, int color);
}
