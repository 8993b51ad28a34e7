/*
 * Glide target for EditorFragment whose onResourceReady does nothing, so a load into it finishes
 * without using the drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class DrawableTarget5 extends SimpleTarget<Drawable> {
    public final EditorFragment fragment;

    public DrawableTarget5(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    /**
     * The drawable is discarded, and the fragment field is not read in this class.
     */
    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
    }
}
