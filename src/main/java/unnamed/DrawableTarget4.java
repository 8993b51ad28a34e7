/*
 * Glide SimpleTarget tied to an EditorFragment; a load into it completes, but its ready callback
 * has no effect, so nothing is shown.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class DrawableTarget4 extends SimpleTarget<Drawable> {
    public final EditorFragment owner;

    public DrawableTarget4(EditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        // The loaded drawable is not used.
    }
}
