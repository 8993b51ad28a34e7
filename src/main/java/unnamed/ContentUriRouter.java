/*
 * Maps content URIs to ContentUri constants. The authority is built from two string resources
 * joined by a dot. Each constant's base path and code is registered in a UriMatcher, and its code
 * is also registered in a SparseArray. Lookups go from URI to code to constant.
 */
package unnamed;

import com.bg.covermaker.R;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.util.SparseArray;

public class ContentUriRouter {

    public final String authority;
    public SparseArray<ContentUri> uriCodeMap = new SparseArray<>();
    public UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);


    public ContentUriRouter(Context context) {
        authority = context.getString(R.string.app_content_provider) + "." + context.getString(R.string.ob_ads_content_provider);
        // Must run after the authority is assigned, because addURI uses it.
        registerUris();
    }


    public final void registerUris() {
        for(ContentUri uri : ContentUri.values()) {
            uriMatcher.addURI(authority, uri.uriBasePath, uri.uriCode);
            // If two constants share a code, the later one replaces the earlier one in the map.
            uriCodeMap.put(uri.uriCode, uri);
        }
    }


    public ContentUri findByUri(Uri uri) {
        // An unknown URI matches NO_MATCH, which has no map entry, so findByCode throws. The
        // exception is rethrown with the URI text.
        int resCode = this.uriMatcher.match(uri);

        try {
            return findByCode(resCode);

        } catch(UnsupportedOperationException e) {
            throw new UnsupportedOperationException("Unknown uri " + uri);
        }
    }


    public ContentUri findByCode(int uriCode) {
        ContentUri contentUri = this.uriCodeMap.get(uriCode);

        if( contentUri == null) {
            throw new UnsupportedOperationException("Unknown uri with code " + uriCode);
        }
        return contentUri;
    }
}
