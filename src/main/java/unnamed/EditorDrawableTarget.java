package unnamed;

import android.graphics.drawable.Drawable;

public class EditorDrawableTarget extends ImageTarget<Drawable> {

    public final EditorFragment editor;

    public EditorDrawableTarget(EditorFragment editorFragment) {
        editor = editorFragment;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
    }
}
