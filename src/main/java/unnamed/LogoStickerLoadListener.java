/*
 * When the editor's logo image finishes loading, builds a square DrawableSticker from it. The
 * sticker gets the source path, a fixed alpha and the flip flag, then replaces the StickerView's
 * current sticker. Finally the EditorFragment discards the cropped image for that path. Load
 * failures are only logged.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.view.sticker.StickerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class LogoStickerLoadListener implements RequestListener<Drawable> {
    public final EditorFragment editor;
    public final boolean flipped;
    public final Sticker dimensions;
    public final StickerView stickerView;
    public final String stickerPath;

    public LogoStickerLoadListener(EditorFragment editor,
                         Sticker dimensions, String stickerPath,
                         boolean flipped, StickerView stickerView) {
        this.editor = editor;
        this.dimensions = dimensions;
        this.stickerPath = stickerPath;
        this.flipped = flipped;
        this.stickerView = stickerView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Logo LoadFailed.");
        // Returning false lets Glide go on with its usual failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            DrawableSticker upDrawable;

            // The side is the larger of width and height, so the sticker is always square. For
            // example, 300 by 200 gives 300 by 300 and 150 by 400 gives 400 by 400. Equal sizes
            // take the width branch.
            if (dimensions.getWidth() >= dimensions.getHeight()) {
                upDrawable = new DrawableSticker(resource, dimensions.getWidth(), dimensions.getWidth());
            } else {
                upDrawable = new DrawableSticker(resource, dimensions.getHeight(), dimensions.getHeight());
            }

            // The url, alpha and flip are set before replaceCurrentSticker, so the view receives a
            // fully configured sticker.
            upDrawable.setUrl(stickerPath);
            upDrawable.setAlpha(100);
            upDrawable.setFlippedHorizontally(flipped);
            stickerView.replaceCurrentSticker(upDrawable);

            // Runs only after the replacement succeeds. If any earlier step throws, this call is
            // skipped and the error is printed.
            EditorFragment.discardCropImage(editor, stickerPath);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        // Returning false lets Glide also hand the drawable to the target.
        return false;
    }
}
