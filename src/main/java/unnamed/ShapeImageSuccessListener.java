/*
 * Handles one page of shape images for ShapeListFragment. It first clears the loading indicators
 * and status views. If the fragment is alive, it appends the page's items, then tells the adapter
 * whether another page exists. It ends by choosing the fragment's empty or error state from the
 * size of the item list. Data flows from the ContentResponse through a copied list into the
 * fragment's item list, with the adapter notified of the inserted range.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

public class ShapeImageSuccessListener implements Response.Listener<ContentResponse> {
    public final ShapeListFragment fragment;
    public final Integer page;

    public ShapeImageSuccessListener(ShapeListFragment fragment, Integer page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(ContentResponse response) {
        // Indicators are cleared before the liveness check, so they are removed even when the
        // fragment is gone.
        ShapeListFragment.callRemoveTrailingIndicator(this.fragment);
        ShapeListFragment.callRemovePageIndicators(this.fragment);
        ShapeListFragment.callHideStatusViews(this.fragment);
        if (ActivityUtils.isActivityAlive(this.fragment.getActivity()) && this.fragment.isAdded()) {
            List<ShapeModel.ImageItem> list;
            // A missing response, data or result is only logged; the paging state below is not
            // touched.
            if (response == null || response.getData() == null || response.getData().getResult() == null) {
                Log.e(ShapeListFragment.getLogTag(), "Response Getting Null. ");
            } else {
                if (response.getData().getResult() == null || response.getData().getResult().size() <= 0) {
                    // An empty result passes the page and next-page flag to callLoadPage, then
                    // still falls through to the paging update below. getIsNextPage must be
                    // non-null here, or unboxing throws.
                    ShapeListFragment.callLoadPage(this.fragment, this.page.intValue(), response.getData().getIsNextPage().booleanValue());
                } else {
                    if (ShapeListFragment.getAdapter(this.fragment) != null) {
                        ShapeListFragment.getAdapter(this.fragment).disableLoading();
                    }
                    Log.i(ShapeListFragment.getLogTag(), "Stock Image List Size:" + response.getData().getResult().size());
                    // The copy is what gets appended, so the fragment's list does not hold the
                    // response's own list.
                    List<ShapeModel.ImageItem> arrayList = new ArrayList(response.getData().getResult());
                    if (this.page.intValue() == 1) {
                        if (arrayList.size() > 0) {
                            Log.i(ShapeListFragment.getLogTag(), "First Page Load : " + arrayList.size());
                            if (ShapeListFragment.getItems(this.fragment) != null) {
                                list = ShapeListFragment.getItems(this.fragment);
                                list.addAll(arrayList);
                            }
                            if (ShapeListFragment.getAdapter(this.fragment) != null) {
                                // The range start is taken after appending. If the adapter now
                                // reports 25 items and 10 were added, the insert is signalled at
                                // 15 with a count of 10.
                                ShapeListFragment.getAdapter(this.fragment).notifyItemRangeInserted(ShapeListFragment.getAdapter(this.fragment).getItemCount() - arrayList.size(), arrayList.size());
                            }
                        } else {
                            Log.i(ShapeListFragment.getLogTag(), "Offline Page Load. ");
                            ShapeListFragment.callLoadPage(this.fragment, this.page.intValue(), response.getData().getIsNextPage().booleanValue());
                        }
                    } else {
                        if (ShapeListFragment.getItems(this.fragment) != null) {
                            list = ShapeListFragment.getItems(this.fragment);
                            list.addAll(arrayList);
                        }
                        if (ShapeListFragment.getAdapter(this.fragment) != null) {
                            ShapeListFragment.getAdapter(this.fragment).notifyItemRangeInserted(ShapeListFragment.getAdapter(this.fragment).getItemCount() - arrayList.size(), arrayList.size());
                        }
                    }
                }
                // This runs for both empty and non-empty results. Page 3 with more data sets the
                // adapter's next page to 4.
                if (ShapeListFragment.getAdapter(this.fragment) != null) {
                    if (response.getData().getIsNextPage().booleanValue()) {
                        Log.i(ShapeListFragment.getLogTag(), "Has more data");
                        ShapeListFragment.getAdapter(this.fragment).setNextPage(Integer.valueOf(this.page.intValue() + 1));
                        ShapeListFragment.getAdapter(this.fragment).setHasMore(Boolean.valueOf(true));
                    } else {
                        ShapeListFragment.getAdapter(this.fragment).setHasMore(Boolean.valueOf(false));
                        // With no further page, hasMore is cleared, callLoadNextPage runs, and the
                        // fragment is marked loaded.
                        ShapeListFragment.callLoadNextPage(this.fragment);
                        ShapeListFragment.setLoaded(this.fragment, true);
                    }
                }
            }
        } else {
            Log.e(ShapeListFragment.getLogTag(), "Activity Getting Null. ");
        }
        // This runs even when the activity is not alive, as long as the item list exists.
        if (ShapeListFragment.getItems(this.fragment) != null) {
            if (ShapeListFragment.getItems(this.fragment).size() > 0) {
                // A non-empty list calls both state helpers and returns.
                ShapeListFragment.callShowErrorState(this.fragment);
                ShapeListFragment.callShowEmptyState(this.fragment);
                return;
            }
            Log.e(ShapeListFragment.getLogTag(), "ob_cs_empty_img list");
            if (ShapeListFragment.getItems(this.fragment).size() == 0) {
                // An empty list only calls callShowEmptyState.
                ShapeListFragment.callShowEmptyState(this.fragment);
            }
        }
    }
}
