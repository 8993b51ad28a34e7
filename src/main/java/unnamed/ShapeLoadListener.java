package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

public class ShapeLoadListener implements ImageRequestListener<Drawable> {
    public final ObCShapeMainActivity activity;

    public ShapeLoadListener(ObCShapeMainActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
        Log.i(ObCShapeMainActivity.getTag(), "onLoadFailed: ");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Log.i(ObCShapeMainActivity.getTag(), "onResourceReady: resource 11: "+resource);
        ObCShapeMainActivity.getStickerView(this.activity).addSticker(new BaseSticker(resource), 1);
        return false;
    }
}
