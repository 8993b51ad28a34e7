package unnamed;

import android.graphics.drawable.Drawable;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

public class PhotoPickerTarget extends ImageTarget<Drawable> {
    public final PhotoPickerActivity activity;

    public PhotoPickerTarget(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, ImageTransition<? super Drawable> transition) {

    }
}
