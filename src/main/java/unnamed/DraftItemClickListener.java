package unnamed;

import android.util.Log;
import android.view.View;

/**
 * Item events of the saved drafts list: a tap opens the design in the preview (after the
 * interstitial ad), a long press deletes it.
 */
public class DraftItemClickListener implements AdapterListener {
    public final SavedDraftFragment fragment;

    public DraftItemClickListener(SavedDraftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Object item) {
        if (item instanceof Card) {
            fragment.selectedJsonListObj = (Card) item;
            fragment.showAd();
        } else {
            Log.e(SavedDraftFragment.TAG, "Selected Json is null");
        }
    }

    @Override
    public void onItemClick(int position, String item) {
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {
        if (position >= 0 && position < fragment.jsonListListObj.size()) {
            fragment.deleteDraft(fragment.jsonListListObj.get(position), position);
        }
    }
}
