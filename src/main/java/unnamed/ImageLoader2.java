/*
 * Declares many overloads that reach the same few operations: a load into an ImageView, a load
 * into a Target, a Bitmap load, a download to a file and a clear. ImageLoader maps load, loadInto,
 * loadWithTarget, preloadImage and the URL form of loadDrawable onto loadImage.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/*
 * The app's image loader: loads an image URL or path into an ImageView or a Glide target, with an
 * optional listener and priority. A null RequestOptions adds no options; skipMemoryCache true makes
 * the load bypass the memory cache. clear, clearImage, cancelLoad and cancel all stop the view's load.
 */
public interface ImageLoader2 {

    void loadImage(ImageView imageView, String url, RequestListener<Drawable> listener);

    void loadImage(ImageView imageView, String url, RequestListener<Drawable> listener, Priority priority);

    void loadImage(ImageView imageView, String url, RequestListener<Drawable> listener, boolean skipMemoryCache);

    /**
     * The ImageLoadCallback2 variants report only success or failure, not the drawable.
     */
    void loadImage(ImageView imageView, String url, ImageLoadCallback2 callback, boolean skipMemoryCache);

    /**
     * Target variants let the caller decide where the drawable goes, for example a custom Target
     * that is not a view.
     */
    void loadImage(String url, RequestListener<Drawable> listener, Target<Drawable> target, boolean skipMemoryCache, Priority priority);

    void loadImage(RequestOptions options, String url, RequestListener<Drawable> listener, Target<Drawable> target, Priority priority);

    void preloadImage(String url, RequestListener<Drawable> listener, Target<Drawable> target, boolean skipMemoryCache, Priority priority);

    void load(ImageView imageView, String url, RequestListener<Drawable> listener);

    void load(ImageView imageView, String url, RequestListener<Drawable> listener, Priority priority);

    void load(ImageView imageView, String url, RequestListener<Drawable> listener, boolean skipMemoryCache);

    void load(RequestOptions options, String url, RequestListener<Drawable> listener, Target<Drawable> target, Priority priority);

    void loadInto(ImageView imageView, String url, RequestListener<Drawable> listener);

    void loadInto(ImageView imageView, String url, RequestListener<Drawable> listener, Priority priority);

    void loadImageWithPriority(ImageView imageView, String url, ImageLoadCallback2 callback, Priority priority);

    void loadWithTarget(RequestOptions options, String url, RequestListener<Drawable> listener, Target<Drawable> target, Priority priority);

    /**
     * Takes a drawable resource id instead of a URL; no listener or priority can be given.
     */
    void loadDrawable(ImageView imageView, int drawableRes);

    void loadDrawable(RequestOptions options, String url, RequestListener<Drawable> listener, Target<Drawable> target, Priority priority);

    /**
     * width and height are floats here; the implementation truncates them to whole pixels.
     */
    void loadScaled(RequestOptions options, String url, float width, float height, RequestListener<Drawable> listener, Target<Drawable> target, Priority priority);

    /**
     * The only overload typed for Bitmap: its listener and target receive a Bitmap rather than a
     * Drawable.
     */
    void loadBitmap(RequestOptions options, String url, RequestListener<Bitmap> listener, Target<Bitmap> target, Priority priority);

    /**
     * Delivers the result through separate success and failure listeners rather than a Glide
     * listener; the success value is an ImageResponse.
     */
    void load(Postprocessor postprocessor, String url, SuccessListener<ImageResponse> successListener, FailureListener failureListener, Priority priority);

    void clear(ImageView imageView);

    void clearImage(ImageView imageView);

    void cancelLoad(ImageView imageView);

    void cancel(ImageView imageView);
}
