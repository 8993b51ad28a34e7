package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableImageTarget extends ImageTarget<Drawable> {

    public final EditorFragment view;

    public DrawableImageTarget(EditorFragment editorFragment) {
        this.view = editorFragment;
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
    }

}
