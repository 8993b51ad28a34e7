/*
 * Receives the result of a Drawable load and rebuilds a logo sticker on the owner's sticker view
 * once the image arrives. On success it removes any sticker with the same id, then wraps the
 * Drawable in a StickerDrawable carrying the saved image, opacity, colour-change flag, visibility
 * and optional tint. It adds that back with the captured size, rotation, scale and ratio. A
 * failure is only logged.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

public class StickerImageLoadListener implements wr<Drawable> {

    public final ImageViewHolder owner;
    public final LogoSticker sticker;
    /**
     * Geometry captured when the load started: startX and startY go to the StickerDrawable, and
     * the remaining values go to addSticker.
     */
    public final float startX;
    public final float startY;
    public final float width;
    public final float height;
    public final float rotation;
    public final float scale;
    public final double ratio;

    public StickerImageLoadListener(ImageViewHolder owner, LogoSticker sticker, float startX, float startY, float width, float height, float rotation, float scale, double ratio) {
        this.owner = owner;
        this.sticker = sticker;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.scale = scale;
        this.ratio = ratio;
    }

    @Override
    public boolean a(ko e, Object model, Jr<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Image Sticker LoadFailed.");
        // The existing sticker stays in place, because removal happens only on success.
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, Jr<Drawable> target, en dataSource, boolean isFirstResource) {

        try {

            // Removing by id first means the view does not hold two stickers with that id after
            // the re-add.
            ImageViewHolder.getStickerView(this.owner).removeStickerById(this.sticker.getId().intValue());

            StickerDrawable stickerDrawable = new StickerDrawable(resource, this.startX, this.startY);
            stickerDrawable.setStickerImage(this.sticker.getStickerImage());
            // intValue and booleanValue unbox, so a null property throws NullPointerException,
            // which the catch below absorbs.
            stickerDrawable.setOpacity(this.sticker.getOpacity().intValue());
            stickerDrawable.setColorChange(this.sticker.getStickerColorChange().booleanValue());
            stickerDrawable.setVisible(this.sticker.getStickerVisible().booleanValue());

            // A tint is applied only when colour change is on and a non-empty colour string is
            // stored, and Color.parseColor throws IllegalArgumentException on a string it cannot
            // parse.
            if (this.sticker.getStickerColorChange() && this.sticker.getColor() != null && !this.sticker.getColor().isEmpty()) {
                Log.e("NEWEditorFragment", "UNDO Sticker Color Change 7 : " + AppUtils.formatColor(this.sticker.getColor()));
                stickerDrawable.setColor(Color.parseColor(AppUtils.formatColor(this.sticker.getColor())));
            }

            ImageViewHolder.getStickerView(this.owner).addSticker(stickerDrawable, this.sticker.getId().intValue(), this.width, this.height, this.rotation, this.scale, ImageViewHolder.screenDensity, this.ratio, false);

        } catch (Throwable e) {
            // Failures are printed and swallowed, so an error after the removal leaves the view
            // without this sticker.
            e.printStackTrace();
        }

        // false is returned whether or not the rebuild succeeded.
        return false;
    }
}
