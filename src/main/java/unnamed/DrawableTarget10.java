/*
 * Image target for drawables whose ready callback ignores the loaded resource and leaves the held
 * ImageViewHolder untouched.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableTarget10 extends ImageTarget<Drawable> {


    public final ImageViewHolder fragment;

    public DrawableTarget10(ImageViewHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Drawable resource, DrawableTransition<? super Drawable> glideAnimation) {

    }

}
