/*
 * Volley success listener for an ImageBackFragment's catalog request. When the host activity is
 * alive and the fragment added, a non-empty image list replaces the fragment's items, hides the
 * state views and refreshes the adapter, while an empty list shows the empty view.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class CatalogSuccessListener implements Response.Listener<CatalogResponse> {
    public final ImageBackFragment owner;

    public CatalogSuccessListener(ImageBackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(CatalogResponse response) {
        // Responses arriving after the fragment is detached or its activity gone are dropped
        // without logging.
        if (ActivityUtils.isActivityAlive(ImageBackFragment.getHostActivity(owner)) && owner.isAdded()) {
            if (response != null && response.getData() != null) {
                if (response.getData().getImageList() != null) {
                    if (response.getData().getImageList().size() != 0) {
                        Log.i(ImageBackFragment.getLogTag(), "Response abcd :" + response.getData().getImageList());
                        if (ImageBackFragment.getItems(owner) != null) {
                            // Clearing and refilling keeps the fragment's existing list object
                            // rather than replacing it.
                            ImageBackFragment.getItems(owner).clear();
                            ImageBackFragment.getItems(owner).addAll(response.getData().getImageList());
                            ImageBackFragment.callHideStateViews(owner);

                            if (ImageBackFragment.getAdapter(owner) != null) {
                                ImageBackFragment.getAdapter(owner).notifyDataSetChanged();
                            }
                        }
                    } else {
                        ImageBackFragment.callUpdateEmptyView(owner);
                    }
                } else {
                    // A null image list only logs; the empty view is updated only for a list that
                    // is present but empty.
                    Log.i(ImageBackFragment.getLogTag(), "onResponse: Response Getting ob_cs_empty_img List");
                }
            } else {
                Log.i(ImageBackFragment.getLogTag(), "onResponse: Response Getting Null");
            }
        }
    }
}
