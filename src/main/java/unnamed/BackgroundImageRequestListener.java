/*
 * Glide load listener for an editor background image. On a successful load, and only while the
 * EditorFragment is active, it records the URL as the background image, resets the background
 * color and runs the editor's follow-up steps for that URL. It never consumes either event.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;

public class BackgroundImageRequestListener implements RequestListener<Drawable> {

    public final EditorFragment backgroundHolder;
    public final String imageUrl;

    public BackgroundImageRequestListener(EditorFragment backgroundHolder, String imageUrl) {
        this.backgroundHolder = backgroundHolder;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide pass the failure on to the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Guards against touching a fragment that is no longer active when the asynchronous load
        // completes.
        if (EditorFragment.isActive(backgroundHolder)) {
            EditorFragment.getBackgroundView(backgroundHolder).setBackgroundImage(imageUrl);
            EditorFragment.getBackgroundView(backgroundHolder).setBackgroundColor("");
            EditorFragment.runOperation(backgroundHolder, 12, null);
            EditorFragment.discardCropImage(backgroundHolder, imageUrl);
        }

        // Returning false keeps Glide's normal handling, so the drawable is still delivered to the
        // target.
        return false;
    }

}
