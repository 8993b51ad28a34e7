/*
 * Glide target bound to an EditorFragment whose onResourceReady ignores the loaded drawable, so a
 * load into this target changes nothing in the fragment.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class DrawableTarget7 extends SimpleTarget<Drawable> {
    public final EditorFragment owner;

    public DrawableTarget7(EditorFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {

    }
}
