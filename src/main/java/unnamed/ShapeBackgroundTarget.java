package unnamed;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ShapeBackgroundTarget extends SimpleTarget<Bitmap> {

    public final ObCShapeMainActivity activity;

    public ShapeBackgroundTarget(ObCShapeMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // tile the loaded bitmap as a repeating background
        Drawable dra = new BitmapDrawable(activity.getResources(), resource);
        ((BitmapDrawable) dra).setTileModeX(Shader.TileMode.REPEAT);
        ((BitmapDrawable) dra).setTileModeY(Shader.TileMode.REPEAT);

        ObCShapeMainActivity.getBackgroundView(activity).setBackground(dra);
    }


}
