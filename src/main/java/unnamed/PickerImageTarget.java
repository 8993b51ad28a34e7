package unnamed;

import android.graphics.drawable.Drawable;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

public class PickerImageTarget extends ImageTarget<Drawable> {

    public final PhotoPickerActivity activity;

    public PickerImageTarget(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
    }

}
