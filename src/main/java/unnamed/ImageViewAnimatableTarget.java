package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A base class for animatable targets that can display animatables.
 *
 * @param <Z> The type of the resource displayed in the view.
 */
public abstract class ImageViewAnimatableTarget<Z> extends ViewTarget<ImageView, Z>
        implements Transition.ViewAdapter {
    public Animatable animatable;

    public ImageViewAnimatableTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        setResource(null);
        setDrawable(placeholder);
    }

    @Override
    public Drawable getCurrentDrawable() {
        return view.getDrawable();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (animatable != null) {
            animatable.stop();
        }
        setResource(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        setResource(null);
        setDrawable(placeholder);
    }

    /**
     * Sets the given {@link Z} on the view using the {@link android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)}
     * method or other equivalent method to display {@link Z} on the view.
     * <p/>
     * <p>
     * This method is called by default from
     * {@link #setResource(Object)} and  {@link #onResourceReady(Object, Transition)}
     * and is guaranteed to be called before {@link #handleAnimation(Object)}.
     * </p>
     *
     * @param resource The {@link Z} to display.
     */
    public abstract void showResource(Z resource);

    public final void setResource(Z resource) {
        showResource(resource);
        handleAnimation(resource);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> glideAnimation) {
        if (glideAnimation == null || !glideAnimation.transition(resource, this)) {
            setResource(resource);
        } else {
            handleAnimation(resource);
        }
    }

    public final void handleAnimation(Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }
}
