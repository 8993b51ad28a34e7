/*
 * Applies a Bitmap Transformation to a GifDrawable. It wraps the GIF's first frame in a
 * BitmapResource backed by Glide's BitmapPool and runs the wrapped transformation on it. The
 * resulting bitmap is registered on the drawable through setFrameTransformation, and the original
 * GIF resource is returned, now changed in place. equals, hashCode and the disk cache key all
 * delegate to the wrapped transformation, so two instances wrapping equal transformations match.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

public class UriBitmapTransformation implements Transformation<GifDrawable> {

    public final Transformation<Bitmap> transformation;

    public UriBitmapTransformation(Transformation<Bitmap> transformation) {
        // Null is rejected at construction, because every method below dereferences the wrapped
        // transformation.
        this.transformation = Preconditions.checkNotNull(transformation);
    }

    @Override
    public Resource<GifDrawable> transform(Context context, Resource<GifDrawable> resource, int i, int i1) {
        GifDrawable gifDrawable = resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap firstFrameBitmap = gifDrawable.getFirstFrame();
        BitmapResource bitmapResource = new BitmapResource(
                firstFrameBitmap, bitmapPool);
        Resource<Bitmap> newAuthererResource = transformation.transform(
                context, bitmapResource, i, i1);
        if (!bitmapResource.equals(newAuthererResource)) {
            // When the transformation returns a different resource, the wrapper around the first
            // frame is recycled back to the BitmapPool. When it returns the same resource, that
            // bitmap is still in use and is kept.
            bitmapResource.recycle();
        }
        Bitmap newAuthererBitmap = newAuthererResource.get();
        // The drawable receives both the transformation and its transformed first frame.
        gifDrawable.setFrameTransformation(transformation, newAuthererBitmap);
        return resource;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UriBitmapTransformation) {
            UriBitmapTransformation other = (UriBitmapTransformation) obj;
            return transformation.equals(other.transformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformation.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        transformation.updateDiskCacheKey(messageDigest);
    }
}
