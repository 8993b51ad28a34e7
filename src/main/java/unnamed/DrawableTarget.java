package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableTarget extends ImageTarget<Drawable> {
    public final EditorFragment editorFragment;

    public DrawableTarget(EditorFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
    }
}
