package unnamed;

import android.graphics.drawable.Drawable;

public class EmptyDrawableTarget3 extends ImageTarget<Drawable> {


    public final EditorFragment owner;

    public EmptyDrawableTarget3(EditorFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onResourceReady(Drawable resource, TargetTransition<? super Drawable> transition) {
    }
}
