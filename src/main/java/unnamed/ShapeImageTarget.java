package unnamed;

import android.graphics.drawable.Drawable;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ShapeImageTarget extends SimpleTarget<Drawable> {
    /**
     * This variable of type ObCShapeMainActivity is to be used to pass reference of activity to this file.
     */
    public final ObCShapeMainActivity activity;

    /**
     * Constructor to initialize parameters value.
     *
     * @param obCShapeMainActivity this is a reference to ObCShapeMainActivity instance.
     */
    public ShapeImageTarget(ObCShapeMainActivity obCShapeMainActivity) {
        this.activity = obCShapeMainActivity;
    }

    /**
     * Called when the resource is ready; does nothing.
     *
     * @param drawable resource to be used.
     */
    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {

    }
}
