package unnamed;

import android.graphics.drawable.Drawable;

public class FragmentDrawableTarget extends Hr<Drawable> {
    public final EditorFragment fragment;

    public FragmentDrawableTarget(EditorFragment editorFragment) {
        fragment = editorFragment;
    }

    @Override
    public void a(Drawable resource, Or<? super Drawable> transition) {
        // The loaded drawable is not used.
    }
}
