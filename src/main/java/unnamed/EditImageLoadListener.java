package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ui.activity.EditActivity;

public class EditImageLoadListener implements ImageRequestListener<Drawable> {

    public final EditActivity activity;

    public EditImageLoadListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
        if (EditActivity.isActivityValidFor(activity)) {
            EditActivity.getPreviewNotGeneratedLayout(activity).setVisibility(View.VISIBLE);
            EditActivity.getPreviewFailedIcon(activity).setVisibility(View.VISIBLE);
            EditActivity.getPreviewFailedText(activity).setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, ImageDataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
