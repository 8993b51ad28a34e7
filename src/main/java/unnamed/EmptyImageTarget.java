package unnamed;

import android.graphics.drawable.Drawable;

public class EmptyImageTarget extends ImageTarget<Drawable> {

    public final EditorFragment editor;

    public EmptyImageTarget(EditorFragment editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onResourceReady(Drawable resource, DrawableTransition<? super Drawable> glideAnimation) {
    }
}
