/*
 * Volley listener that applies a catalog response to a StickerFragment. It keeps only the
 * non-featured catalogs and, if any remain, lets the fragment merge and redraw them.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;

public class CatalogResponseListener implements Response.Listener<CatalogResponse> {
  public final StickerFragment fragment;
  
  public CatalogResponseListener(StickerFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onResponse(CatalogResponse catalogResponse) {
    // This runs before the liveness check, so the progress bar is hidden even when the response is
    // then dropped.
    StickerFragment.hideProgressBar(this.fragment);
    if (ActivityUtils.isActivityAlive(StickerFragment.getHostActivity(this.fragment)) && this.fragment.isAdded()) {
      ArrayList<CatalogDetail> arrayList = new ArrayList<>();
      // A missing response, a missing list or an empty list all fall through to the empty branch
      // below.
      if (catalogResponse.getResponse() != null && catalogResponse.getResponse().getCatalogList() != null && catalogResponse.getResponse().getCatalogList().size() != 0) {
        Log.i("BackgroundOptFragment", "getAllBgImageCatalogRequest Response : " + catalogResponse.getResponse().getCatalogList().size());
        arrayList.clear();
        for (CatalogDetail catalogDetail : catalogResponse.getResponse().getCatalogList()) {
          if (catalogDetail.getIsFeatured().intValue() == 0)
            arrayList.add(catalogDetail); 
        } 
      } 
      if (arrayList.size() > 0) {
        // onNewCatalogsAdded runs only when getNewCatalogs reports at least one entry; the refresh
        // and view-state update follow either way.
        if (StickerFragment.getNewCatalogs(this.fragment, arrayList).size() > 0)
          StickerFragment.onNewCatalogsAdded(this.fragment); 
        StickerFragment.refreshCatalogs(this.fragment);
        StickerFragment.updateViewState(this.fragment);
      } else {
        Log.e("BackgroundOptFragment", "Empty list");
        // With nothing usable, the view state is updated only if the fragment holds no catalogs
        // yet; otherwise the fragment is left untouched.
        if (StickerFragment.getCatalogList(this.fragment).size() == 0)
          StickerFragment.updateViewState(this.fragment); 
      } 
    } 
  }
}
