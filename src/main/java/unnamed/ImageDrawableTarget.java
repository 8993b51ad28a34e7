package unnamed;

import android.graphics.drawable.Drawable;

public class ImageDrawableTarget extends ImageTarget<Drawable> {

    public final EditorFragment requestManager;

    public ImageDrawableTarget(EditorFragment requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public void onResourceReady(Drawable resource, DrawableTransition<? super Drawable> transition) {

    }
}
