package unnamed;

import android.graphics.Typeface;

public interface StickerEditCallback {
    void setAlpha(int alpha);

    void setBackgroundColor(int color);

    void setTextAlignment(int alignment);

    void setFont(int position, String name, Typeface typeface);

    void setLetterSpacing(float spacing);

    void setOpacity(float opacity);

    void setRotation(float rotation);

    void setScale(float scale);

    void setShadow(float radius, int color);

    void setShadowColor(int color);

    void rotate(float angle);

    void setStrokeColor(int color);

    void setText(String text);

    void cropAspect();

    void cropShape();

    void saveSticker();

    void toggleLock();

    void resetTransform();

    void zoom(boolean zoomIn);

    void setVisible(boolean visible);

    void rotateAntiClockwise();

    void zoomOut();

    void flipVertical();

    void rotateClockwise();

    void redo();

    void bringToFront();

    void moveLeft();

    void applyChanges();

    void resetEffects();

    void openFontPicker();

    void moveRight();

    void zoomIn();

    void openAlignmentPicker();

    void showLayers();

    void closeEditor();

    void moveDown();

    void moveUp();
}
