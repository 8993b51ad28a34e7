/*
 * Glide listener that turns a loaded logo drawable into a DrawableSticker, swaps it in for the
 * sticker view's current sticker, then calls the fragment's discardCropImage with the same URL;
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

public class LogoLoadListener implements RequestListener<Drawable> {

    public final EditorFragment owner;
    public final String imageUrl;
    public final boolean lockAspect;
    public final StickerView stickerView;

    public LogoLoadListener(EditorFragment owner, String imageUrl, boolean lockAspect, StickerView stickerView) {
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.lockAspect = lockAspect;
        this.stickerView = stickerView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Logo LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            // Opacity is set to 100 and the URL and aspect lock are carried over before the swap,
            // so the replacement matches the request.
            DrawableSticker sticker = new DrawableSticker(resource);
            sticker.setImageUrl(imageUrl);
            sticker.setOpacity(100);
            sticker.setLockAspect(lockAspect);
            stickerView.replaceCurrentSticker(sticker);
            // Runs only after the swap succeeds; an exception in any step skips the rest and is
            // printed.
            EditorFragment.discardCropImage(owner, imageUrl);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // False lets Glide still hand the drawable to its target.
        return false;
    }
}
