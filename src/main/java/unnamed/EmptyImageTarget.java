/*
 * Glide target that accepts a loaded drawable and ignores it; the editor reference is stored but
 * not used here.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class EmptyImageTarget extends SimpleTarget<Drawable> {

    public final EditorFragment editor;

    public EmptyImageTarget(EditorFragment editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
    }
}
