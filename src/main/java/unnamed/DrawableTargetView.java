package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableTargetView extends Hr<Drawable> {
    public final EditorFragment owner;

    public DrawableTargetView(EditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Drawable resource, Or<? super Drawable> transition) {

    }
}
