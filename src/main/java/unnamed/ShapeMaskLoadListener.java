package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

/**
 * Shape crop screen, the crop shape loaded: it becomes the shape over the image (tinted by the
 * transparent and colour fills) and the mask of the gradient and pattern fills.
 */
public class ShapeMaskLoadListener implements RequestListener<Drawable> {

    public final ObCShapeMainActivity activity;

    public ShapeMaskLoadListener(ObCShapeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i(ObCShapeMainActivity.getTag(), "shape onLoadFailed: " + model);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (ActivityUtils.isActivityAlive(activity)) {
            ObCShapeMainActivity.getTransShapeView(activity).setImageDrawable(resource);
            ObCShapeMainActivity.getMaskFrame(activity).setMask(resource.getConstantState() != null ? resource.getConstantState().newDrawable().mutate() : resource);
        }
        return false;
    }
}
