/*
 * Builds content-provider MIME types and content URIs from two string resources; the MIME helpers
 * add the Android cursor item or dir prefix and return null for a null type.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public class AdsContentUris {

    public static String itemMimeType(String mimeType) {
        if (mimeType != null) {
            return "vnd.android.cursor.item/" + mimeType;
        }

        return null;
    }

    public static String dirMimeType(String mimeType) {
        if (mimeType != null) {
            return "vnd.android.cursor.dir/" + mimeType;
        }

        return null;
    }

    public static Uri buildContentUri(Context context, String path) {
        return Uri.parse("content://" + context.getString(StringIds.app_content_provider) + "." + context.getString(StringIds.ob_ads_content_provider))
                .buildUpon().appendPath(path).build();
    }
}
