package unnamed;

import java.io.File;

/*
 * Helpers of the download classes: the id of a download is derived from its URL and target file.
 */
public class DownloadUtils {

    public static int getUniqueId(String url, String dirPath, String fileName) {
        return (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }
}
