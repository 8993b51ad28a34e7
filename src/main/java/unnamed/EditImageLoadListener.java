/*
 * Glide listener for the edit screen's preview image: when a load fails and the activity check
 * passes, it shows the preview-not-generated layout together with its failure icon and text.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ui.activity.EditActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class EditImageLoadListener implements RequestListener<Drawable> {

    public final EditActivity activity;

    public EditImageLoadListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (EditActivity.isActivityValidFor(activity)) {
            EditActivity.getPreviewNotGeneratedLayout(activity).setVisibility(View.VISIBLE);
            EditActivity.getPreviewFailedIcon(activity).setVisibility(View.VISIBLE);
            EditActivity.getPreviewFailedText(activity).setVisibility(View.VISIBLE);
        }
        // Returning false leaves Glide to run its usual failure handling on the target as well.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // False lets Glide deliver the drawable to the target as usual; success needs no extra
        // work here.
        return false;
    }
}
