package unnamed;

import android.graphics.drawable.Drawable;

public class ImageDrawableTargetAlt extends ImageTarget<Drawable> {

    public final EditorFragment requestManager;

    public ImageDrawableTargetAlt(EditorFragment requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public void onResourceReady(Drawable resource, DrawableTransition<? super Drawable> transition) {

    }
}
