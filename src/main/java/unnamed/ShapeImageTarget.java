package unnamed;

import android.graphics.drawable.Drawable;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

public class ShapeImageTarget extends ImageTarget<Drawable> {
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
    public void onResourceReady(Drawable drawable, DrawableTransition<? super Drawable> transition) {

    }
}
