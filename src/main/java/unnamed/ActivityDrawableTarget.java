/*
 * Glide target tied to a photo picker activity. It lets a drawable load run to completion, and
 * onResourceReady discards the result, so nothing is displayed.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.ui.obgallarylib.activity.PhotoPickerActivity;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ActivityDrawableTarget extends SimpleTarget<Drawable> {
    /**
     * Kept with the target; nothing in this class reads it.
     */
    public final PhotoPickerActivity activity;

    public ActivityDrawableTarget(PhotoPickerActivity photoPickerActivity) {
        activity = photoPickerActivity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The loaded drawable is not used.
    }
}
