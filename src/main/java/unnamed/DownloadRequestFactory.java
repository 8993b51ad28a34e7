/*
 * Static entry points: initialize installs a default DownloadConfig or a given one, and download
 * creates a RequestBuilder for a URL, target directory and file name.
 */
package unnamed;

import android.content.Context;

public class DownloadRequestFactory {

    public static void initialize(Context context) {
        initializeWithConfig(context, DownloadConfig.builder().build());
    }

    public static void initializeWithConfig(Context context, DownloadConfig config) {
        DownloadConfig.init(config);
    }

    public static RequestBuilder download(String url, String dirPath, String fileName) {
        return new RequestBuilder(url, dirPath, fileName);
    }

}
