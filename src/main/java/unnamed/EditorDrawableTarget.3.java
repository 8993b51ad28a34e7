/*
 * Keeps a reference to an editor fragment and discards any delivered drawable, because its single
 * override is empty.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class EditorDrawableTarget extends Hr<Drawable> {
    public final EditorFragment editor;

    public EditorDrawableTarget(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void a(Drawable drawable, Or<? super Drawable> transition) {
    }
}
