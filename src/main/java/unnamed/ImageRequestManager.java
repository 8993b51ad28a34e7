/*
 * Request manager whose builders are all CustomRequestBuilder: as() creates them, and the bitmap,
 * drawable and load methods cast what the base class returns. Options passed to applyOptions
 * always reach the base class as RequestOptionsImpl, and options of any other kind are wrapped
 * first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

// Hands out CustomRequestBuilder instances instead of the base builder type, and keeps
// request options in RequestOptionsImpl form.
public class ImageRequestManager extends RequestManagerBase {

    public ImageRequestManager(AdRequest2 glide, ConnectionFactory lifecycle,
                                RequestTracker requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    public <ResourceType> CustomRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // The casts below hold only while the base class obtains its builders through this method.
        return new CustomRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public CustomRequestBuilder<Bitmap> asBitmap() {
        // Override to return sub-class RequestBuilder
        return (CustomRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public CustomRequestBuilder<Drawable> asDrawable() {
        // Override to return sub-class RequestBuilder
        return (CustomRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Like the two methods above, this and the next two only narrow the type of the base load
     * result and add no behavior.
     */
    public CustomRequestBuilder<Drawable> loadString(String string) {
        return (CustomRequestBuilder<Drawable>) super.load(string);
    }

    public CustomRequestBuilder<Drawable> loadUri(Uri uri) {
        return (CustomRequestBuilder<Drawable>) super.load(uri);
    }

    public CustomRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
        return (CustomRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    public void applyOptions(RequestOptions toApply) {
        if (toApply instanceof RequestOptionsImpl) {
            super.applyOptions(toApply);
        } else {
            // A new RequestOptionsImpl absorbs the given options through apply, so their settings
            // carry over while the type the base class sees stays RequestOptionsImpl.
            super.applyOptions(new RequestOptionsImpl().apply(toApply));
        }
    }
}
