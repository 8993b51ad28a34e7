/*
 * A Glide Drawable target whose onResourceReady does nothing, so a load into it has no visible
 * effect; owner is stored but never read here.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class EmptyDrawableTarget extends SimpleTarget<Drawable> {

    public final EditorFragment owner;

    public EmptyDrawableTarget(EditorFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // the loaded drawable is not used
    }
}
