/*
 * Scales a mutable ARGB_8888 copy of a bitmap to fit inside maxWidth by maxHeight while keeping
 * its aspect ratio, and returns null if anything inside the try throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

public class BitmapScaler {

    public static Bitmap scaleToFit(Bitmap bitmap, float maxWidth, float maxHeight) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        try {
            float width = copy.getWidth();
            float height = copy.getHeight();
            Log.i("BitmapUtils", "maxWidth and maxHeight are " + maxWidth + "*" + maxHeight);
            Log.i("BitmapUtils", "Org Width and height are " + width + "--" + height);
            float translateX = 0.0f;
            float translateY;
            // Cross-multiplying compares aspect ratios without dividing. Example: a 400x200 bitmap
            // in a 100x100 box gives 40000 > 20000, so ratio 4 and the result is 100x50; a 200x400
            // bitmap takes the else branch and becomes 50x100.
            if (width * maxHeight > height * maxWidth) {
                float ratio = width / maxWidth;
                Log.i("BitmapUtils", "landscape :: ratio -> " + ratio);
                float scaledHeight = height / ratio;
                translateY = (maxHeight - scaledHeight) / 2.0f;
                maxHeight = scaledHeight;
            } else {
                float ratio = height / maxHeight;
                Log.i("BitmapUtils", "portrait :: ratio -> " + ratio);
                float scaledWidth = width / ratio;
                translateX = (maxWidth - scaledWidth) / 2.0f;
                maxWidth = scaledWidth;
                translateY = 0.0f;
            }
            Log.v("BitmapUtils", "after scaling Width and height are " + maxWidth + "*" + maxHeight);
            Log.v("BitmapUtils", "translation: " + translateX + "," + translateY);
            // The float sizes are truncated toward zero by the int casts, so 33.9 becomes 33.
            return Bitmap.createScaledBitmap(copy, (int) maxWidth, (int) maxHeight, true);
        } catch (Throwable th) {
            // Any Throwable, including an out-of-memory error, ends with a null result.
            th.printStackTrace();
            return null;
        }

    }
}
