/*
 * Glide target that holds a reference to an editor fragment. Its onResourceReady takes no action,
 * so a drawable loaded into this target is not placed on any view.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class EditorDrawableTarget extends SimpleTarget<Drawable> {

    public final EditorFragment editor;

    public EditorDrawableTarget(EditorFragment editorFragment) {
        editor = editorFragment;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
    }
}
