/*
 * A Glide target that, once a bitmap loads, wraps it in a BitmapDrawable repeated along both axes
 * and sets it as the background of the activity's background view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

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
        BitmapDrawable dra = new BitmapDrawable(activity.getResources(), resource);
        dra.setTileModeX(Shader.TileMode.REPEAT);
        dra.setTileModeY(Shader.TileMode.REPEAT);

        // Replaces that view's current background; passing activity.getResources() gives the
        // drawable the screen density used to scale the tile.
        ObCShapeMainActivity.getBackgroundView(activity).setBackground(dra);
    }


}
