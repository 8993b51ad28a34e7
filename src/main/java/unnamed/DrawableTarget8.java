package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableTarget8 extends ImageTarget<Drawable> {

    public final EditorFragment editor;

    public DrawableTarget8(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onResourceReady(Drawable resource, DrawableTransition<? super Drawable> transition) {

    }

}
