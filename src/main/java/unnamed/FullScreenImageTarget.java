/*
 * Glide target that shows a decoded Bitmap in the full-screen activity's zoomable image view and
 * then hides its progress bar.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.ui.activity.FullScreenActivity;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class FullScreenImageTarget extends SimpleTarget<Bitmap> {
    public final FullScreenActivity activity;

    public FullScreenImageTarget(FullScreenActivity fullScreenActivity) {
        this.activity = fullScreenActivity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // If either view is null, the bitmap is not shown and the progress bar keeps its current
        // visibility.
        if (FullScreenActivity.getImageView(this.activity) != null && FullScreenActivity.getProgressBar(this.activity) != null) {
            FullScreenActivity.getImageView(this.activity).setZoomEnabled(true);
            // Zoom is capped at 5x, and a double tap zooms to 2x.
            FullScreenActivity.getImageView(this.activity).setMaxScale(5.0f);
            FullScreenActivity.getImageView(this.activity).setDoubleTapZoomScale(2.0f);
            FullScreenActivity.getImageView(this.activity).setImage(ImageSource.bitmap(bitmap));
            FullScreenActivity.getProgressBar(this.activity).setVisibility(View.GONE);
        }
    }
}
