/*
 * Holds one process-wide bitmap pool behind static put, get, clearMemory and trimMemory calls,
 * with the pool kind chosen by SDK level. The first static call creates a holder of default size
 * unless initialize ran before it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

public class BitmapPoolHolder {

    public static BitmapPoolHolder instance;
    public BitmapPool pool;

    public BitmapPoolHolder(int maxSize) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.pool = new HoneycombBitmapPool(maxSize);
        } else {
            this.pool = new BitmapPoolAdapter();
        }
    }

    public static void initialize(int maxSize){
        // Replaces any existing holder, so the earlier pool and the bitmaps it held are no longer
        // reachable through this class.
        instance = new BitmapPoolHolder(maxSize);
    }

    public static BitmapPoolHolder getInstance(){
        if(instance == null){
            // 6 * 1024 * 1024 = 6,291,456, passed on as maxSize.
            instance = new BitmapPoolHolder(6 * 1024 * 1024); // default
        }
        return instance;
    }

    public static void put(Bitmap b){
        getInstance().pool.put(b);
    }

    public static Bitmap get(int width, int height, Bitmap.Config config){
        return getInstance().pool.get(width, height, config);
    }

    public static void clearMemory(){
        getInstance().pool.clearMemory();
    }

    public static void trimMemory(int level){
        getInstance().pool.trimMemory(level);
    }
}
