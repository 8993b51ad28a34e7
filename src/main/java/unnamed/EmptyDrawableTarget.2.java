/*
 * Holds an ImageViewHolder and overrides a(Drawable, transition) with an empty body, so any
 * Drawable delivered there is dropped.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class EmptyDrawableTarget extends Hr<Drawable> {

    public final ImageViewHolder host;

    public EmptyDrawableTarget(ImageViewHolder host) {
        this.host = host;
    }

    @Override
    public void a(Drawable resource, Or<? super Drawable> transition) {
    }
}
