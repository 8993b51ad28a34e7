/*
 * Glide listener that adds a loaded drawable to the activity's sticker view as a new BaseSticker
 * and only logs failures.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ShapeLoadListener implements RequestListener<Drawable> {
    public final ObCShapeMainActivity activity;

    public ShapeLoadListener(ObCShapeMainActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.i(ObCShapeMainActivity.getTag(), "onLoadFailed: ");
        // Returning false lets Glide go on with its normal failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Log.i(ObCShapeMainActivity.getTag(), "onResourceReady: resource 11: "+resource);
        ObCShapeMainActivity.getStickerView(this.activity).addSticker(new BaseSticker(resource), 1);
        // Returning false also lets Glide deliver the drawable to the target, in addition to the
        // sticker added above.
        return false;
    }
}
