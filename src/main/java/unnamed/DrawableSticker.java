/*
 * A drawable drawn at a size fixed by realBounds and placed by the sticker's matrix. Its opacity
 * maps onto the drawable's alpha, and its colour becomes a multiply filter. Its many setters
 * forward to the Sticker methods for the URL, visibility and colour.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/*
 * An image layer of the editor canvas: a drawable drawn through the sticker's matrix, with the
 * path it was loaded from, an opacity (0-100) and an optional colour tint.
 */
public class DrawableSticker extends Sticker {
    /**
     * Replaced by setDrawable and withDrawable; draw and the size getters read the current one.
     */
    public Drawable drawable;
    public final Rect realBounds;
    /**
     * Opacity runs from 0 to 100, not the drawable's 0 to 255 alpha.
     */
    public float opacity = 100;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // realBounds is still null while getWidth and getHeight run here, so they fall back to the
        // drawable's intrinsic size.
        this.realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    public DrawableSticker(Drawable drawable, float width, float height) {
        this.drawable = drawable;
        this.realBounds = new Rect(0, 0, (int) width, (int) height);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Concatenating inside save/restore keeps the matrix from leaking into later layers drawn
        // on the same canvas.
        canvas.concat(getMatrix());
        drawable.setBounds(realBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public DrawableSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public int getWidth() {
        // A zero-width bounds also falls back to the intrinsic width.
        return realBounds != null && realBounds.width() > 0 ? realBounds.width() : drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return realBounds != null && realBounds.height() > 0 ? realBounds.height() : drawable.getIntrinsicHeight();
    }

    @Override
    public String getTypeName() {
        return getUrl();
    }

    @Override
    public Sticker withDrawable(Drawable drawable, float width, float height) {
        this.drawable = drawable;
        // Resizes the existing Rect in place, because realBounds is final.
        this.realBounds.set(0, 0, (int) width, (int) height);
        return this;
    }

    @Override
    public Sticker setResource(int opacity) {
        setOpacity(opacity);
        return this;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
        // Scales 0-100 to alpha 0-255: an opacity of 50 gives 127.5, which rounds to 128.
        drawable.setAlpha((int) Math.round(opacity * 2.55));
    }

    public float getOpacity() {
        return opacity;
    }

    public void setImagePath(String path) {
        setUrl(path);
    }

    public void setPath(String path) {
        setUrl(path);
    }

    public void setColorChange(boolean colorChange) {
        setStickerColorChange(colorChange);
    }

    public void setStickerVisible(boolean visible) {
        setVisible(visible);
    }

    public void setImageUrl(String path) {
        setUrl(path);
    }

    public void setImage(String path) {
        setUrl(path);
    }

    public void setImageStickerImage(String path) {
        setUrl(path);
    }

    public void setStickerImage(String path) {
        setUrl(path);
    }

    public void setAlpha(int opacity) {
        setOpacity(opacity);
    }

    public void setColorChangeEnabled(boolean colorChange) {
        setStickerColorChange(colorChange);
    }

    public void setStickerColor(int color) {
        setColor(color);
    }

    public boolean lockAspect;

    public void setLockAspect(boolean lockAspect) {
        this.lockAspect = lockAspect;
    }

    public void setMirrored(boolean lockAspect) {
        this.lockAspect = lockAspect;
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        // Any colour but this constant tints the drawable by multiplying. That constant leaves the
        // current filter in place.
        if (color != -9714276) {
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        }
    }
}
