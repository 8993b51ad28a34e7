/*
 * Every URL-based Drawable load passes through one builder, drawable(), which maps bare asset
 * paths, applies the caller's options and then the cache and priority settings. The many public
 * overloads only pick the defaults (NORMAL priority, memory cache used, no options) and whether
 * the result goes into an ImageView or a Target. Callback-style overloads first wrap an
 * ImageLoadCallback2 in a RequestListener. Bitmap loads and file downloads build their own
 * requests, and all four clearing methods end in requestManager.clear.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/*
 * ImageLoader2 on Glide. The request manager is taken from the context given at construction, so
 * loads follow that activity's (or the application's) lifecycle.
 */
public class ImageLoader implements ImageLoader2 {

    /**
     * Taken once from the constructor's context and shared by every load and clear call of this
     * instance.
     */
    public final RequestManager requestManager;

    public ImageLoader(Context context) {
        requestManager = Glide.with(context);
    }

    private RequestBuilder<Drawable> drawable(String url, RequestOptions options, RequestListener<Drawable> listener,
                                              boolean skipMemoryCache, Priority priority) {
        RequestBuilder<Drawable> request = requestManager.load(inAssets(url));
        if (options != null) {
            request = request.apply(options);
        }
        // These settings are applied after the caller's options, so they override any priority or
        // skipMemoryCache the options carried. The listener replaces any listener set earlier.
        return request.apply(new RequestOptions().skipMemoryCache(skipMemoryCache).priority(priority))
                .listener(listener);
    }

    /** A bare relative path (no scheme, not absolute) names an image in the app's assets. */
    private static String inAssets(String url) {
        return url != null && !url.isEmpty() && !url.contains(":") && !url.startsWith("/")
                ? "file:///android_asset/" + url : url;
    }

    private static RequestListener<Drawable> toListener(final ImageLoadCallback2 callback) {
        // A null callback is allowed; the listener then does nothing but let Glide go on.
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onComplete(false);
                }
                // False in both callbacks, so Glide still shows the image or its error drawable,
                // and the callback only learns the outcome.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onComplete(true);
                }
                return false;
            }
        };
    }

    @Override
    public void loadImage(ImageView imageView, String url, RequestListener<Drawable> listener) {
        // Defaults to NORMAL priority, with the memory cache used and no extra options.
        loadImage(imageView, url, listener, Priority.NORMAL);
    }

    @Override
    public void loadImage(ImageView imageView, String url, RequestListener<Drawable> listener, Priority priority) {
        drawable(url, null, listener, false, priority).into(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, String url, RequestListener<Drawable> listener, boolean skipMemoryCache) {
        drawable(url, null, listener, skipMemoryCache, Priority.NORMAL).into(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, String url, ImageLoadCallback2 callback, boolean skipMemoryCache) {
        loadImage(imageView, url, toListener(callback), skipMemoryCache);
    }

    @Override
    public void loadImage(String url, RequestListener<Drawable> listener, Target<Drawable> target,
                          boolean skipMemoryCache, Priority priority) {
        drawable(url, null, listener, skipMemoryCache, priority).into(target);
    }

    @Override
    public void loadImage(RequestOptions options, String url, RequestListener<Drawable> listener,
                          Target<Drawable> target, Priority priority) {
        drawable(url, options, listener, false, priority).into(target);
    }

    @Override
    public void preloadImage(String url, RequestListener<Drawable> listener, Target<Drawable> target,
                             boolean skipMemoryCache, Priority priority) {
        // Same as loadImage with a target: the request is started into it at once.
        loadImage(url, listener, target, skipMemoryCache, priority);
    }

    @Override
    public void load(ImageView imageView, String url, RequestListener<Drawable> listener) {
        loadImage(imageView, url, listener);
    }

    @Override
    public void load(ImageView imageView, String url, RequestListener<Drawable> listener, Priority priority) {
        loadImage(imageView, url, listener, priority);
    }

    @Override
    public void load(ImageView imageView, String url, RequestListener<Drawable> listener, boolean skipMemoryCache) {
        loadImage(imageView, url, listener, skipMemoryCache);
    }

    @Override
    public void load(RequestOptions options, String url, RequestListener<Drawable> listener,
                     Target<Drawable> target, Priority priority) {
        loadImage(options, url, listener, target, priority);
    }

    @Override
    public void loadInto(ImageView imageView, String url, RequestListener<Drawable> listener) {
        loadImage(imageView, url, listener);
    }

    @Override
    public void loadInto(ImageView imageView, String url, RequestListener<Drawable> listener, Priority priority) {
        loadImage(imageView, url, listener, priority);
    }

    @Override
    public void loadImageWithPriority(ImageView imageView, String url, ImageLoadCallback2 callback, Priority priority) {
        loadImage(imageView, url, toListener(callback), priority);
    }

    @Override
    public void loadWithTarget(RequestOptions options, String url, RequestListener<Drawable> listener,
                               Target<Drawable> target, Priority priority) {
        loadImage(options, url, listener, target, priority);
    }

    @Override
    public void loadDrawable(ImageView imageView, int drawableRes) {
        // A resource id bypasses drawable(): no asset mapping, no options and default priority,
        // with DrawableLoadListener3 given this loader.
        requestManager.load(drawableRes).listener(new DrawableLoadListener3(this)).into(imageView);
    }

    @Override
    public void loadDrawable(RequestOptions options, String url, RequestListener<Drawable> listener,
                             Target<Drawable> target, Priority priority) {
        loadImage(options, url, listener, target, priority);
    }

    @Override
    public void loadScaled(RequestOptions options, String url, float width, float height,
                           RequestListener<Drawable> listener, Target<Drawable> target, Priority priority) {
        // The size override is applied last. The cast cuts the floats toward zero, so 120.9 x 80.4
        // asks for 120 x 80 pixels.
        drawable(url, options, listener, false, priority)
                .apply(new RequestOptions().override((int) width, (int) height))
                .into(target);
    }

    @Override
    public void loadBitmap(RequestOptions options, String url, RequestListener<Bitmap> listener,
                           Target<Bitmap> target, Priority priority) {
        // Decodes as a Bitmap. Asset paths are mapped as for drawables, but no skipMemoryCache
        // setting is applied, so the caller's options decide caching.
        RequestBuilder<Bitmap> request = requestManager.asBitmap().load(inAssets(url));
        if (options != null) {
            request = request.apply(options);
        }
        request.apply(new RequestOptions().priority(priority)).listener(listener).into(target);
    }

    /**
     * Unlike the URL loads above, the url is not passed through inAssets, so a bare relative path
     * reaches Glide unchanged.
     */
    @Override
    public void load(Postprocessor postprocessor, String url, final SuccessListener<ImageResponse> successListener, final FailureListener failureListener, Priority priority) {
        // Downloads the image into Glide's cache and hands over the cached file.
        requestManager.downloadOnly().load(url).apply(RequestOptions.priorityOf(priority)).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                if (successListener != null) {
                    // Called only when successListener is non-null; the response wraps the
                    // downloaded file.
                    successListener.onSuccess(new ImageResponse(resource));
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (failureListener != null) {
                    // The exception carries the url but not Glide's own cause, which this callback
                    // does not receive.
                    failureListener.onFailure(new Exception("Image load failed: " + url));
                }
            }
        });
    }

    @Override
    public void clear(ImageView imageView) {
        // Cancels any pending load for the view and frees what it held; clearImage, cancelLoad and
        // cancel all come here.
        requestManager.clear(imageView);
    }

    @Override
    public void clearImage(ImageView imageView) {
        clear(imageView);
    }

    @Override
    public void cancelLoad(ImageView imageView) {
        clear(imageView);
    }

    @Override
    public void cancel(ImageView imageView) {
        clear(imageView);
    }
}
