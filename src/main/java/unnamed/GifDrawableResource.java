/*
 * Glide resource wrapper that holds an animated GIF drawable for caching, sizing and recycling.
 */
package unnamed;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableResource extends DrawableResource<GifDrawable> implements Initializable {
    public GifDrawableResource(GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        // The drawable's own byte estimate is reported, which Glide uses to account for memory
        // cache space.
        return this.drawable.getSize();
    }

    @Override
    public void initialize() {
        // prepareToDraw on the first-frame bitmap lets its pixels be uploaded ahead of the first
        // draw.
        this.drawable.getFirstFrame().prepareToDraw();
    }

    @Override
    public void recycle() {
        // The animation is stopped before recycling so it does not keep requesting frames from
        // released bitmaps.
        this.drawable.stop();
        this.drawable.recycle();
    }
}
