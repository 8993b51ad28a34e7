package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.activity.EditActivity;

public class ImageCacheSuccessListener implements ImageRequestListener<Drawable> {
    public final EditActivity activity;

    public ImageCacheSuccessListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i("EditActivity", "onLoadFailed: ");
        if (EditActivity.isActivityValidFor(activity)) {
            EditActivity.forwardUpdateCacheCounter(activity, false);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
