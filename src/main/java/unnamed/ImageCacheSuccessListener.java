/*
 * Glide listener for an EditActivity image load. On failure it passes false to
 * forwardUpdateCacheCounter, but only if isActivityValidFor accepts the activity. A successful
 * load does nothing here.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.activity.EditActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageCacheSuccessListener implements RequestListener<Drawable> {
    public final EditActivity activity;

    public ImageCacheSuccessListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i("EditActivity", "onLoadFailed: ");
        if (EditActivity.isActivityValidFor(activity)) {
            EditActivity.forwardUpdateCacheCounter(activity, false);
        }
        // Returning false in both callbacks leaves Glide's normal handling in place, so the target
        // still receives the error drawable or the loaded resource.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
