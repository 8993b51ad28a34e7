package unnamed;

import android.graphics.drawable.Drawable;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

public class PhotoLoadListener implements ImageRequestListener<Drawable> {

    public final PhotoPickerActivity activity;

    public PhotoLoadListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
