package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableTarget5 extends ImageTarget<Drawable> {
    public final EditorFragment fragment;

    public DrawableTarget5(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
    }
}
