package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableTarget7 extends Hr<Drawable> {
    public final EditorFragment owner;

    public DrawableTarget7(EditorFragment fragment) {
        owner = fragment;
    }

    @Override
    public void a(Drawable drawable, Or<? super Drawable> transition) {

    }
}
