/*
 * Glide target for the photo picker activity whose onResourceReady ignores the loaded drawable; it
 * only keeps a reference to the activity.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.ui.obgallarylib.activity.PhotoPickerActivity;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class PhotoPickerTarget extends SimpleTarget<Drawable> {
    public final PhotoPickerActivity activity;

    public PhotoPickerTarget(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

    }
}
