/*
 * Image target for drawables whose ready callback ignores the loaded resource and leaves the held
 * ImageViewHolder untouched.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class DrawableTarget10 extends SimpleTarget<Drawable> {


    public final ImageViewHolder fragment;

    public DrawableTarget10(ImageViewHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {

    }

}
