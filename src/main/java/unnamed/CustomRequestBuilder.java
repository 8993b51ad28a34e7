/*
 * Narrows the fluent calls of BaseRequestBuilder so chains keep the CustomRequestBuilder type, and
 * adds helpers for priority, placeholder and override size. Each helper calls the matching setter
 * directly when the current options are already a RequestOptionsImpl; otherwise it first copies
 * them into a new RequestOptionsImpl with applyFrom, then stores the result back in options.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public class CustomRequestBuilder<TranscodeType> extends BaseRequestBuilder<TranscodeType> implements Cloneable {
    public CustomRequestBuilder(AdRequest2 adRequest2, RequestManagerBase requestManager, Class<TranscodeType> cls, Context context) {
        super(adRequest2, requestManager, cls, context);
    }

    /**
     * The copy through applyFrom keeps settings from a base options object before the priority is
     * added.
     */
    public CustomRequestBuilder<TranscodeType> applyOptions(LoadPriority loadPriority) {
        if (getOptions() instanceof RequestOptionsImpl) {
            this.options = ((RequestOptionsImpl) getOptions()).withPriority(loadPriority);
        } else {
            this.options = new RequestOptionsImpl().applyFrom(this.options).withPriority(loadPriority);
        }
        return this;
    }

    @Override // unnamed.BaseRequestBuilder
    public CustomRequestBuilder<TranscodeType> clone() {
        // Casts the base class copy back so callers keep the narrowed type.
        return (CustomRequestBuilder) super.clone();
    }

    public CustomRequestBuilder<TranscodeType> transition(ImageRequestListener<TranscodeType> imageRequestListener) {
        // Adds imageRequestListener through the base addListener and returns the builder in this
        // type; no transition is set here.
        return (CustomRequestBuilder) super.addListener(imageRequestListener);
    }

    public CustomRequestBuilder<TranscodeType> placeholder(int i) {
        if (getOptions() instanceof RequestOptionsImpl) {
            this.options = ((RequestOptionsImpl) getOptions()).withPlaceholder(i);
        } else {
            this.options = new RequestOptionsImpl().applyFrom(this.options).withPlaceholder(i);
        }
        return this;
    }

    public CustomRequestBuilder<TranscodeType> setOverrideSize(int i, int i2) {
        if (getOptions() instanceof RequestOptionsImpl) {
            this.options = ((RequestOptionsImpl) getOptions()).withSize(i, i2);
        } else {
            this.options = new RequestOptionsImpl().applyFrom(this.options).withSize(i, i2);
        }
        return this;
    }

    @Override // unnamed.BaseRequestBuilder
    public CustomRequestBuilder<TranscodeType> apply(xr requestOptions) {
        super.apply(requestOptions);
        return this;
    }

    public CustomRequestBuilder<TranscodeType> setTransitionOptions(TransitionConfig<?, ? super TranscodeType> transitionConfig) {
        // The wildcard bounds accept any config whose second type is TranscodeType or a supertype
        // of it.
        super.setTransition(transitionConfig);
        return this;
    }

    @Override // unnamed.BaseRequestBuilder
    public CustomRequestBuilder<TranscodeType> listener(ImageRequestListener<TranscodeType> imageRequestListener) {
        super.listener(imageRequestListener);
        return this;
    }

    public CustomRequestBuilder<TranscodeType> sizeMultiplier(float f) {
        // Passes f to the base thumbnail call.
        super.thumbnail(f);
        return this;
    }

    @Override // unnamed.BaseRequestBuilder
    public CustomRequestBuilder<TranscodeType> load(Object obj) {
        super.load(obj);
        return this;
    }

    @Override // unnamed.BaseRequestBuilder
    public CustomRequestBuilder<TranscodeType> load(String str) {
        super.load(str);
        return this;
    }

    @Override // unnamed.BaseRequestBuilder
    public CustomRequestBuilder<TranscodeType> load(Uri uri) {
        super.load(uri);
        return this;
    }

    @Override // unnamed.BaseRequestBuilder
    public CustomRequestBuilder<TranscodeType> load(Integer num) {
        return (CustomRequestBuilder) super.load(num);
    }
}
