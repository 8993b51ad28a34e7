/*
 * Second Glide drawable target holding an EditorFragment; its onResourceReady also ignores the
 * drawable, so loads into it have no visible effect.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageDrawableTargetAlt extends SimpleTarget<Drawable> {

    public final EditorFragment requestManager;

    public ImageDrawableTargetAlt(EditorFragment requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

    }
}
