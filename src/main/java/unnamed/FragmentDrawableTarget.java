/*
 * Glide target tied to an editor fragment. It lets a drawable load run to completion, and
 * onResourceReady drops the drawable, so it is never displayed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class FragmentDrawableTarget extends SimpleTarget<Drawable> {
    /**
     * Stored with the target; this class never reads it.
     */
    public final EditorFragment fragment;

    public FragmentDrawableTarget(EditorFragment editorFragment) {
        fragment = editorFragment;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The loaded drawable is not used.
    }
}
