/*
 * Handles a successful page of shape content for the list activity, and acts only while that
 * activity is alive. It first clears the loading, page, error and refresh indicators. It then
 * appends the page's items to the activity's list and reports the inserted range to the adapter;
 * when the result is empty, it passes the page number and isNextPage flag to loadPage instead.
 * Next it sets the adapter's paging state from isNextPage, and last it refreshes the empty and
 * error views from the list size. All activity state is reached through static accessors on
 * ObCShapeListActivity.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;

import java.util.ArrayList;

public class ContentSuccessListener implements Response.Listener<ContentResponse> {
    public final ObCShapeListActivity activity;
    /**
     * The page this response answers; the next page handed to the adapter is this value plus one.
     */
    public final Integer pageNumber;

    public ContentSuccessListener(ObCShapeListActivity activity, Integer pageNumber) {
        this.activity = activity;
        this.pageNumber = pageNumber;
    }

    @Override
    public void onResponse(ContentResponse response) {
        if (ActivityUtils.isActivityAlive(this.activity)) {
            ObCShapeListActivity.removeLoadingIndicator(this.activity);
            ObCShapeListActivity.removePageIndicator(this.activity);
            ObCShapeListActivity.hideErrorViews(this.activity);
            ObCShapeListActivity.hideRefreshIndicator(this.activity);
            // A null response, data or result is only logged and paging state stays untouched, but
            // the empty-state checks at the end still run.
            if (response == null || response.getData() == null || response.getData().getResult() == null) {
                Log.e(ObCShapeListActivity.getTag(), "Response Getting Null. ");
            } else {
                if (response.getData().getResult() == null || response.getData().getResult().size() <= 0) {
                    ObCShapeListActivity.loadPage(this.activity, this.pageNumber.intValue(), response.getData().getIsNextPage().booleanValue());
                } else {
                    if (ObCShapeListActivity.getAdapter(this.activity) != null) {
                        ObCShapeListActivity.getAdapter(this.activity).disableLoading();
                    }
                    Log.i(ObCShapeListActivity.getTag(), "Stock Image List Size:" + response.getData().getResult().size());
                    ArrayList content = new ArrayList<>(response.getData().getResult());
                    if (this.pageNumber.intValue() == 1) {
                        if (content.size() > 0) {
                            Log.i(ObCShapeListActivity.getTag(), "First Page Load : " + content.size());
                            if (!(ObCShapeListActivity.getItems(this.activity) == null || ObCShapeListActivity.getAdapter(this.activity) == null)) {
                                ObCShapeListActivity.getItems(this.activity).addAll(content);
                                // The inserted range starts at the old size: with 10 items and 5
                                // new ones the list grows to 15, and positions 10 to 14 are
                                // announced.
                                ObCShapeListActivity.getAdapter(this.activity).notifyItemRangeInserted(ObCShapeListActivity.getItems(this.activity).size() - content.size(), content.size());
                            }
                        } else {
                            Log.i(ObCShapeListActivity.getTag(), "Offline Page Load. ");
                            ObCShapeListActivity.loadPage(this.activity, this.pageNumber.intValue(), response.getData().getIsNextPage().booleanValue());
                        }
                    } else if (!(ObCShapeListActivity.getItems(this.activity) == null || ObCShapeListActivity.getAdapter(this.activity) == null)) {
                        ObCShapeListActivity.getItems(this.activity).addAll(content);
                        ObCShapeListActivity.getAdapter(this.activity).notifyItemRangeInserted(ObCShapeListActivity.getItems(this.activity).size() - content.size(), content.size());
                    }
                }
                // Runs for empty and non-empty results alike. With more pages, page 3 sets next
                // page 4 and hasMore true; otherwise hasMore is cleared, loadNextPage is called
                // and the loading-more flag is set.
                if (ObCShapeListActivity.getAdapter(this.activity) != null) {
                    if (response.getData().getIsNextPage().booleanValue()) {
                        Log.i(ObCShapeListActivity.getTag(), "Hello Has more data");
                        ObCShapeListActivity.getAdapter(this.activity).setNextPage(Integer.valueOf(this.pageNumber.intValue() + 1));
                        ObCShapeListActivity.getAdapter(this.activity).setHasMore(Boolean.TRUE);
                    } else {
                        ObCShapeListActivity.getAdapter(this.activity).setHasMore(Boolean.FALSE);
                        ObCShapeListActivity.loadNextPage(this.activity);
                        ObCShapeListActivity.setLoadingMore(this.activity, true);
                    }
                }
            }
            // A non-empty list also refreshes the error state; a null or empty list refreshes only
            // the empty state.
            if (ObCShapeListActivity.getItems(this.activity) == null) {
                ObCShapeListActivity.updateEmptyState(this.activity);
            } else if (ObCShapeListActivity.getItems(this.activity).size() > 0) {
                ObCShapeListActivity.updateErrorState(this.activity);
                ObCShapeListActivity.updateEmptyState(this.activity);
            } else {
                Log.e(ObCShapeListActivity.getTag(), "ob_cs_empty_img list");
                if (ObCShapeListActivity.getItems(this.activity).size() == 0) {
                    ObCShapeListActivity.updateEmptyState(this.activity);
                }
            }
        }
    }
}
