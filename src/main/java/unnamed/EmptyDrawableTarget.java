package unnamed;

import android.graphics.drawable.Drawable;

public class EmptyDrawableTarget extends ImageTarget<Drawable> {

    public final EditorFragment owner;

    public EmptyDrawableTarget(EditorFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // the loaded drawable is not used
    }
}
