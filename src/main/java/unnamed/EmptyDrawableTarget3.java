/*
 * Glide target that accepts a loaded Drawable and does nothing with it; the editor fragment is
 * only held as a field.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class EmptyDrawableTarget3 extends SimpleTarget<Drawable> {


    public final EditorFragment owner;

    public EmptyDrawableTarget3(EditorFragment owner) {

        this.owner = owner;
    }

    /**
     * The resource is neither stored nor shown.
     */
    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
    }
}
