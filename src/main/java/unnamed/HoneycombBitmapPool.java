/*
 * Wraps Glide's LruBitmapPool behind the app's BitmapPool interface. Each method hands straight to
 * that pool, so eviction and trimming follow Glide's rules.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

/**
 * The bitmap pool for API 11 and above: a size-bounded LRU pool of reusable bitmaps.
 */
public class HoneycombBitmapPool implements BitmapPool {

    public final LruBitmapPool pool;

    /**
     * maxSize is the pool's byte budget, passed unchanged to LruBitmapPool.
     */
    public HoneycombBitmapPool(int maxSize) {
        pool = new LruBitmapPool(maxSize);
    }

    @Override
    public void put(Bitmap bitmap) {
        pool.put(bitmap);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return pool.get(width, height, config);
    }

    @Override
    public void clearMemory() {
        pool.clearMemory();
    }

    @Override
    public void trimMemory(int level) {
        pool.trimMemory(level);
    }
}
