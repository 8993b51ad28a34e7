/*
 * Glide SimpleTarget, tied to an EditorFragment, that receives a loaded Drawable through
 * onResourceReady.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class DrawableTarget8 extends SimpleTarget<Drawable> {

    public final EditorFragment editor;

    public DrawableTarget8(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

    }

}
