package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public class UriBitmapTransformation implements Transformation<FrameDrawable> {

    public final Transformation<Bitmap> transformation;

    public UriBitmapTransformation(Transformation<Bitmap> transformation) {
        this.transformation = Preconditions.checkNotNull(transformation);
    }

    @Override
    public Resource<FrameDrawable> transform(Context context, Resource<FrameDrawable> resource, int i, int i1) {
        FrameDrawable gifDrawable = resource.get();
        BitmapPool2 bitmapPool = AdRequest2.getInstance(context).getBitmapPool();
        Bitmap firstFrameBitmap = gifDrawable.getBitmap();
        BitmapResource bitmapResource = new BitmapResource(
                firstFrameBitmap, bitmapPool);
        Resource<Bitmap> newAuthererResource = transformation.transform(
                context, bitmapResource, i, i1);
        if (!bitmapResource.equals(newAuthererResource)) {
            bitmapResource.recycle();
        }
        Bitmap newAuthererBitmap = newAuthererResource.get();
        gifDrawable.setFrame(transformation, newAuthererBitmap);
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
