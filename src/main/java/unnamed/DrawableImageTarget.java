/*
 * Glide target that holds an EditorFragment; when a Drawable finishes loading, onResourceReady
 * receives it but does no work with it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class DrawableImageTarget extends SimpleTarget<Drawable> {

    public final EditorFragment view;

    public DrawableImageTarget(EditorFragment editorFragment) {
        this.view = editorFragment;
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
    }

}
