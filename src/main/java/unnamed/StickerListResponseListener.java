/*
 * Volley success handler for a category image list. It hides the progress indicator, appends any
 * returned images to the fragment's items, notifies the adapter of the new range, and then shows
 * content or just finishes loading depending on the total item count.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

/**
 * This is the sticker list response listener
 */
public class StickerListResponseListener implements Response.Listener<CategoryListResponse> {

    /**
     * The Fragment
     */
    public final PurchaseFragment fragment;

    /**
     * Instantiates a new sticker list response listener
     *
     * @param fragment the Fragment
     */
    public StickerListResponseListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResponse(CategoryListResponse categoryListResponse) {
        // Computed with null checks because it is used only for logging, before the response is
        // validated.
        int size = (categoryListResponse.getResponse() != null && categoryListResponse.getResponse().getImageList() != null) ? categoryListResponse.getResponse().getImageList().size() : 0;
        Log.i("StickerFragment", " bgImageByCat Response : " + size);
        // Runs before the liveness check, so the indicator is hidden even when the fragment is
        // gone.
        PurchaseFragment.hideProgress(this.fragment);
        if (ActivityUtils.isActivityAlive(PurchaseFragment.activityOf(this.fragment)) == true && this.fragment.isAdded()) {
            if (categoryListResponse.getResponse() != null && categoryListResponse.getResponse().getImageList() != null && categoryListResponse.getResponse().getImageList().size() > 0) {
                Log.i("StickerFragment", "Data found");
                // addItems returns how many items it added, which can be fewer than the response
                // holds.
                int addedCount = PurchaseFragment.addItems(this.fragment, categoryListResponse.getResponse().getImageList());
                if (addedCount > 0) {
                    // The range start assumes the new items were appended at the end, for example
                    // 10 items after adding 3 gives notifyItemRangeInserted(7, 3).
                    PurchaseFragment.adapterOf(this.fragment).notifyItemRangeInserted(PurchaseFragment.adapterOf(this.fragment).getItemCount() - addedCount, addedCount);
                    PurchaseFragment.onItemsInserted(this.fragment);
                }
            }
            // The decision uses the fragment's total items, not this response, so an empty page
            // after earlier pages still shows content.
            if (PurchaseFragment.itemsOf(this.fragment).size() > 0) {
                PurchaseFragment.showContent(this.fragment);
                PurchaseFragment.finishLoading(this.fragment);


            } else {
                Log.e("StickerFragment", "Empty list");
                // With no items at all, loading finishes without showContent being called.
                if (PurchaseFragment.itemsOf(this.fragment).size() == 0) {
                    PurchaseFragment.finishLoading(this.fragment);
                }
            }
        }
    }
}
