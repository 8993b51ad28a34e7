package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableTarget6 extends ImageTarget<Drawable> {
    public final EditorFragment owner;

    public DrawableTarget6(EditorFragment l) {
        super();
        owner = l;
    }
    @Override
    public void onResourceReady(Drawable resource,
                                Or<? super Drawable> transition) {

    }

}
