/*
 * A BitmapPool that keeps nothing: put recycles each bitmap at once and get always allocates a new
 * one. The two memory hooks therefore have nothing to release.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapPoolAdapter implements BitmapPool {

    @Override
    public void clearMemory() {

    }

    @Override
    public void trimMemory(int level) {

    }

    @Override
    public void put(Bitmap bitmap) {
        // A bitmap handed to put is recycled here, so the caller must not draw or read it
        // afterwards.
        bitmap.recycle();
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}
