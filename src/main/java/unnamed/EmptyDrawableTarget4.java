/*
 * Image target for the editor whose ready callback ignores the drawable, so a load through this
 * target causes no change here.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class EmptyDrawableTarget4 extends SimpleTarget<Drawable> {
    public final EditorFragment editor;

    public EmptyDrawableTarget4(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
    }

}
