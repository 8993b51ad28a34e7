/*
 * Handles one page of a paged sample-image response for a list fragment. It first clears the
 * footer loader, page indicator and error view. Then, if the host is still alive and attached, it
 * appends only the items the fragment reports as new and sets whether the adapter should request
 * another page. The page number is fixed at construction, so each request needs its own listener.
 * When no further page exists, the fragment's JSON-loading step runs and the list is marked fully
 * loaded.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

public class PagedResponseListener implements Response.Listener<SampleListResponse> {
    public final Integer pageNumber;
    public final SampleImageListFragment fragment;

    public PagedResponseListener(SampleImageListFragment fragment, Integer currentPage) {
        this.fragment = fragment;
        this.pageNumber = currentPage;
    }

    @Override
    public void onResponse(final SampleListResponse response) {

        // These steps run before the liveness check, so they happen even when the response is then
        // dropped.
        SampleImageListFragment.hideLoadingFooterOf(fragment);
        SampleImageListFragment.removePageIndicatorOf(fragment);
        SampleImageListFragment.hideErrorViewOf(fragment);


        if (ActivityUtils.isActivityAlive(SampleImageListFragment.activityOf(fragment)) && fragment.isAdded()) {

            List<SampleItem> adsList;

            // A missing body, payload or next-page flag ends the call without touching the list or
            // the load-more state.
            if (response == null || response.getData() == null || response.getData().getIsNextPage() == null) {
                return;
            }


            if (response.getData().getData() != null && response.getData().getData().size() > 0) {

                SampleImageListFragment.adapterOf(fragment).removeLoader();

                Log.i(SampleImageListFragment.TAG, "Sample List Size:" + response.getData().getData().size());

                // The filtered items are copied into a new ArrayList before being appended to the
                // fragment's item list.
                adsList = new ArrayList<>(SampleImageListFragment.filterNewItemsOf(fragment, response.getData().getData()));

                // On page 1, an empty result after filtering is treated as an offline load and
                // passed to the load-state handler. Later pages append whatever survives
                // filtering, even nothing.
                if (pageNumber == 1) {
                    if (adsList.size() > 0) {

                        Log.i(SampleImageListFragment.TAG, "First Page Load : " + adsList.size());

                        int insertStart = SampleImageListFragment.adapterOf(fragment).getItemCount();
                        SampleImageListFragment.itemsOf(fragment).addAll(adsList);
                        // getItemCount is read before addAll, so the position passed is the start
                        // of the inserted range.
                        SampleImageListFragment.adapterOf(fragment).notifyItemRangeInserted(insertStart, adsList.size());

                    } else {
                        Log.i(SampleImageListFragment.TAG, "Offline Page Load. ");
                        SampleImageListFragment.handleLoadStateOf(fragment, pageNumber, response.getData().getIsNextPage());
                    }
                } else {
                    int insertStart = SampleImageListFragment.adapterOf(fragment).getItemCount();
                    SampleImageListFragment.itemsOf(fragment).addAll(adsList);
                    SampleImageListFragment.adapterOf(fragment).notifyItemRangeInserted(insertStart, adsList.size());
                }

            } else {
                // An empty or missing item list goes straight to the load-state handler with the
                // page number and next-page flag.
                SampleImageListFragment.handleLoadStateOf(fragment, pageNumber, response.getData().getIsNextPage());
            }

            // Example: page 3 with more data sets the adapter's next page to 4 and enables load
            // more; without more data, load more is switched off.
            if (response.getData().getIsNextPage()) {
                Log.i(SampleImageListFragment.TAG, "Has more data");
                SampleImageListFragment.adapterOf(fragment).setNextPage(pageNumber + 1);
                SampleImageListFragment.adapterOf(fragment).setHasMore(true);

            } else {
                SampleImageListFragment.adapterOf(fragment).setHasMore(false);
                SampleImageListFragment.loadFromJsonOf(fragment);
                SampleImageListFragment.setPageLoadedOf(fragment, true);
            }

        } else {
            Log.e(SampleImageListFragment.TAG, "Activity Getting Null. ");
        }

    }
}
