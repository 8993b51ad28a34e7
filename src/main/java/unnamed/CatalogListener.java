/*
 * Runs on Volley's answer. It hides the fragment's spinner, then, if the fragment is still added
 * to a live activity, keeps the non-featured catalogs and either adds them as tabs or falls back
 * to the pager with no catalogs.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;

/*
 * Answer of BackgroundOptFragment's catalog list request: the catalogs that aren't featured become
 * tabs after "Pick Your Own" (the same rule as the sticker screen's CatalogResponseListener).
 */
public class CatalogListener implements Response.Listener<CatalogResponse> {
    public final BackgroundOptFragment fragment;

    public CatalogListener(BackgroundOptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(CatalogResponse catalogResponse) {
        // Hidden before the check, so the spinner stops even when the fragment has gone.
        fragment.hideProgressBar();
        if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            ArrayList<CatalogDetail> catalogs = new ArrayList<>();
            if (catalogResponse.getResponse() != null && catalogResponse.getResponse().getCatalogList() != null
                    && catalogResponse.getResponse().getCatalogList().size() != 0) {
                Log.i("BackgroundOptFragment", "getAllBgImageCatalogRequest Response : " + catalogResponse.getResponse().getCatalogList().size());
                for (CatalogDetail catalogDetail : catalogResponse.getResponse().getCatalogList()) {
                    // Keeps catalogs whose is_featured is 0 and skips the featured ones.
                    if (catalogDetail.getIsFeatured().intValue() == 0) {
                        catalogs.add(catalogDetail);
                    }
                }
            }
            if (catalogs.size() > 0) {
                // The pager is rebuilt only when addNewCatalogs returns a non-empty list.
                if (fragment.addNewCatalogs(catalogs).size() > 0) {
                    fragment.setupViewPager();
                }
            } else {
                Log.e("BackgroundOptFragment", "Empty list");
                // Reached for a null or empty list, and for a list that holds only featured
                // catalogs.
                fragment.setupPagerIfNoCatalogs();
            }
        }
    }
}
