package unnamed;

import android.graphics.Bitmap;

/**
 * A pool of bitmaps for reuse, behind BitmapPoolHolder.
 */
public interface BitmapPool {

    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    void clearMemory();

    void trimMemory(int level);
}
