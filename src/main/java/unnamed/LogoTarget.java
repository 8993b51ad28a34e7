package unnamed;

import android.graphics.drawable.Drawable;

public class LogoTarget extends ImageTarget<Drawable> {
    public final EditorFragment owner;

    public LogoTarget(EditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Drawable resource, ImageTransition<? super Drawable> transition) {
    }
}
