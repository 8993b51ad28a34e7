package unnamed;

import android.util.Log;

import com.android.volley.Response;

/**
 * Handles the response for a category's background images: it hides the progress bar, appends new
 * images to the given HintPanel's sticker list, and refreshes the panel's empty and error views.
 * Nothing past the logging and progress step runs unless the panel's activity is alive and the
 * fragment is added.
 */
public class BgImageCategoryListener implements Response.Listener<CategoryListResponse> {

    public final HintPanel stickerFragment;

    public BgImageCategoryListener(HintPanel stickerFragment) {

        this.stickerFragment = stickerFragment;
    }

    @Override
    public void onResponse(CategoryListResponse response) {
        Log.i("StickerFragment", " bgImageByCat Response : " + (response.getResponse() != null && response.getResponse().getImageList() != null ? response.getResponse().getImageList().size() : 0));
        HintPanel.invokeHideProgressBar(stickerFragment);
        if (ActivityUtils.isActivityAlive(HintPanel.getActivityRef(stickerFragment)) && stickerFragment.isAdded()) {
            if (response.getResponse() != null && response.getResponse().getImageList() != null && response.getResponse().getImageList().size() > 0) {
                Log.i("StickerFragment", "Data found");
                int addedCount = HintPanel.invokeAddNewStickers(stickerFragment, response.getResponse().getImageList());
                if (addedCount > 0) {
                    // The new items sit at the end of the list, so with 20 items of which 5 were
                    // just added, the inserted range starts at 15.
                    HintPanel.getStickerAdapter(stickerFragment).notifyItemRangeInserted(HintPanel.getStickerAdapter(stickerFragment).getItemCount() - addedCount, addedCount);
                    HintPanel.invokeRunLayoutAnimation(stickerFragment);
                }
            }
            if (HintPanel.getStickerList(stickerFragment).size() > 0) {
                HintPanel.invokeUpdateErrorView(stickerFragment);
                HintPanel.invokeUpdateEmptyView(stickerFragment);
                return;
            }
            Log.e("StickerFragment", "Empty list");
            // Reached only when the sticker list is still empty, so only the empty view is
            // updated.
            if (HintPanel.getStickerList(stickerFragment).size() == 0) {
                HintPanel.invokeUpdateEmptyView(stickerFragment);
            }
        }
    }
}
