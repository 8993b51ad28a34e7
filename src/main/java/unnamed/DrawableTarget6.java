/*
 * A Glide SimpleTarget tied to an editor fragment. When a drawable finishes loading,
 * onResourceReady receives it along with its transition and does nothing with either, so this
 * target stores nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class DrawableTarget6 extends SimpleTarget<Drawable> {
    public final EditorFragment owner;

    public DrawableTarget6(EditorFragment l) {
        super();
        owner = l;
    }
    @Override
    public void onResourceReady(Drawable resource,
                                Transition<? super Drawable> transition) {

    }

}
