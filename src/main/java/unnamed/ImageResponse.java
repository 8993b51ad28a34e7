package unnamed;

import java.io.File;

/*
 * The result of a cached-file image load: the downloaded image's file in the image cache.
 */
public class ImageResponse {
    public final File cacheFile;

    public ImageResponse(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    public File getCacheFile() {
        return cacheFile;
    }
}
