package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableTarget3 extends ImageTarget<Drawable> {
    public final EditorFragment callback;

    public DrawableTarget3(EditorFragment editorFragment) {
        this.callback = editorFragment;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Nothing to do when the drawable is ready.
    }

}
