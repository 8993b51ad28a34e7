/*
 * A Glide target for drawables that holds the EditorFragment passed in and ignores the drawable
 * handed to onResourceReady, so a completed load changes nothing here.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class DrawableTarget3 extends SimpleTarget<Drawable> {
    public final EditorFragment callback;

    public DrawableTarget3(EditorFragment editorFragment) {
        this.callback = editorFragment;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Nothing to do when the drawable is ready.
    }

}
