package unnamed;

import android.graphics.drawable.Drawable;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

public class ActivityDrawableTarget extends Hr<Drawable> {
    public final PhotoPickerActivity activity;

    public ActivityDrawableTarget(PhotoPickerActivity photoPickerActivity) {
        activity = photoPickerActivity;
    }

    @Override
    public void a(Drawable resource, Or<? super Drawable> transition) {
        // The loaded drawable is not used.
    }
}
