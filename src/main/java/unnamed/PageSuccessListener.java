/*
 * Volley success handler for one page of the sample image list. It first clears the loading and
 * error views. Then, only while the fragment's activity is alive and the fragment is added, it
 * filters the returned items, appends them to the fragment's list and notifies the adapter of the
 * inserted range. Pages with no data, and a first page whose items are all filtered out, go to
 * onPageLoaded instead. Last, it sets the adapter's next page and hasMore flag from the response's
 * isNextPage value.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;

public class PageSuccessListener implements Response.Listener<SampleListResponse> {
    public final SampleImageListFragment2 fragment;
    public final Integer pageNumber;
    public PageSuccessListener(SampleImageListFragment2 handler, Integer page){
        this.fragment = handler;
        this.pageNumber = page;
    }
    @Override
    public void onResponse(SampleListResponse response){
        // Indicators are cleared before the liveness check, so this also happens when the fragment
        // is gone.
        SampleImageListFragment2.removeLoadingIndicator(fragment);
        SampleImageListFragment2.removeIndicatorFromEnd(fragment);
        SampleImageListFragment2.hideErrorLayout(fragment);
        if (ActivityUtils.isActivityAlive(SampleImageListFragment2.getActivity(fragment)) && fragment.isAdded()) {
            // A missing response, data object or isNextPage stops processing here and leaves
            // pagination state unchanged.
            if (response != null && response.getData() != null && response.getData().getIsNextPage() != null) {
                if (response.getData().getData() != null && response.getData().getData().size() > 0) {
                    SampleImageListFragment2.getAdapter(fragment).removeLoader();
                    Log.i(SampleImageListFragment2.TAG, "Sample List Size:" + response.getData().getData().size());
                    // Counts and inserts below use this filtered list, not the raw size of the
                    // response.
                    ArrayList<SampleItem> filteredResult = new ArrayList<>(SampleImageListFragment2.filterNewItems(fragment, response.getData().getData()));
                    // pageNumber is unboxed for this comparison and for pageNumber + 1, so it must
                    // not be null.
                    if (pageNumber == 1) {
                        if (filteredResult.size() > 0) {
                            Log.i(SampleImageListFragment2.TAG, "First Page Load : " + filteredResult.size());
                            SampleImageListFragment2.getItems(fragment).addAll(filteredResult);
                            // The start is computed after addAll: with 10 items in the adapter
                            // after adding 4, start is 6 and count is 4. This assumes the adapter
                            // counts exactly the fragment's item list.
                            SampleImageListFragment2.getAdapter(fragment).notifyItemRangeInserted(SampleImageListFragment2.getAdapter(fragment).getItemCount() - filteredResult.size(), filteredResult.size());
                            SampleImageListFragment2.callOnLoadFinished(fragment);
                        } else {
                            Log.i(SampleImageListFragment2.TAG, "Offline Page Load. ");
                            SampleImageListFragment2.onPageLoaded(fragment, pageNumber, response.getData().getIsNextPage());
                        }
                    } else {
                        SampleImageListFragment2.getItems(fragment).addAll(filteredResult);
                        SampleImageListFragment2.getAdapter(fragment).notifyItemRangeInserted(SampleImageListFragment2.getAdapter(fragment).getItemCount() - filteredResult.size(), filteredResult.size());
                    }
                } else {
                    SampleImageListFragment2.onPageLoaded(fragment, pageNumber, response.getData().getIsNextPage());
                }
                if (response.getData().getIsNextPage()) {
                    Log.i(SampleImageListFragment2.TAG, "Has more data");
                    // The next request asks for the following page, e.g. page 3 after page 2.
                    SampleImageListFragment2.getAdapter(fragment).setNextPage(pageNumber + 1);
                    SampleImageListFragment2.getAdapter(fragment).setHasMore(true);

                } else {
                    SampleImageListFragment2.getAdapter(fragment).setHasMore(false);
                }
            }
        } else {
            Log.e(SampleImageListFragment2.TAG, "Activity Getting Null. ");
        }
    }

}
