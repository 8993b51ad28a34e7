package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads images for Strings by attempting to parse the String as a URI and then forwarding on to
 * a URI ModelLoader.
 *
 * @param <Data> The type of data the wrapped Uri loader obtains.
 */
public class StringUriLoader<Data> implements ModelLoader<String, Data> {
    public final ModelLoader<Uri, Data> source;

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.source = uriLoader;
    }

    public static Uri parseUri(String model) {
        Uri uri;
        if (TextUtils.isEmpty(model)) {
            return null;
        } else if (model.charAt(0) == '/') {
            uri = fileUri(model);
        } else {
            uri = Uri.parse(model);
            String scheme = uri.getScheme();
            if (scheme == null) {
                uri = fileUri(model);
            }
        }
        return uri;
    }

    public static Uri fileUri(String model) {
        return Uri.fromFile(new File(model));
    }

    @Override
    public LoadData<Data> buildLoadData(String model, int width, int height,
                                        Options options) {

        Uri uri = parseUri(model);
        LoadData<Data> result = null;
        if (uri != null && source.handles(uri)) {
            result = source.buildLoadData(uri, width, height, options);
        }
        return result;
    }

    @Override
    public boolean handles(String model) {
        return true;
    }

    /**
     * Loads {@link InputStream}s for Strings using the generic {@link Uri} {@link InputStream}
     * loader.
     */
    public static class StringStreamFactory implements LoaderFactory<String, InputStream> {

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory registry) {
            return new StringUriLoader<>(registry.build(Uri.class, InputStream.class));
        }

    }

    /**
     * Loads {@link ParcelFileDescriptor}s for Strings using the generic {@link Uri} {@link
     * ParcelFileDescriptor} loader.
     */
    public static class ParcelFileDescriptorFactory
            implements LoaderFactory<String, ParcelFileDescriptor> {

        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(MultiModelLoaderFactory registry) {
            return new StringUriLoader<>(
                    registry.build(Uri.class, ParcelFileDescriptor.class));
        }

    }

    /**
     * Loads {@link AssetFileDescriptor}s for Strings using the generic {@link Uri}
     * {@link AssetFileDescriptor} loader.
     */
    public static final class AssetFileDescriptorFactory
            implements LoaderFactory<String, AssetFileDescriptor> {

        @Override
        public ModelLoader<String, AssetFileDescriptor> build(MultiModelLoaderFactory registry) {
            return new StringUriLoader<>(
                    registry.build(Uri.class, AssetFileDescriptor.class));
        }
    }
}
