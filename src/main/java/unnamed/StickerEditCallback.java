/*
 * Callbacks through which sticker and text editing panels ask the host editor to apply a change.
 * In this document StickerCropFragment calls only cropAspect and setStickerImage, and
 * StickerTouchHandler uses none of them.
 */
package unnamed;

import android.graphics.Typeface;

public interface StickerEditCallback {
    void onMenuClosed(int menu);

    void setStickerColor(int color);

    void setTextAlignment(int alignment);

    void setFont(int position, String name, Typeface typeface);

    void setLetterSpacing(float spacing);

    void setOpacity(float opacity);

    void setLineSpacing(float spacing);

    void setTextOpacity(float opacity);

    void setShadow(float radius, int color);

    void setBackgroundColor(int color);

    void rotate(float angle);

    void setTextColor(int color);

    /**
     * StickerCropFragment passes a file URI string of the shape-cropped image here.
     */
    void setStickerImage(String path);

    void cropAspect();

    void openEraser();

    void setUpperCase();

    void onStickerStopProgress();

    void setTitleCase();

    void zoom(boolean zoomIn);

    void setUnderline(boolean underline);

    void rotateAntiClockwise();

    void zoomOut();

    void flipVertical();

    void rotateClockwise();

    void openBackgroundColorPicker();

    void bringToFront();

    void moveLeft();

    void applyChanges();

    void openStickerPicker();

    void openTextColorPicker();

    void moveRight();

    void zoomIn();

    void openTextEditor();

    void onTextStopProgress();

    void setLowerCase();

    void moveDown();

    void moveUp();
}
