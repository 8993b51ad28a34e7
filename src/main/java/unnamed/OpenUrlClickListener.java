/*
 * Opens the URL of the clicked marketing item with ActivityUtils.openUrl. The item is read at the
 * view holder's current adapter position, not at the position captured when the listener was made.
 */
package unnamed;

import android.view.View;

public class OpenUrlClickListener implements View.OnClickListener {
    public final MarketingAdapter adapterHolder;
    public final int position;
    public final MarketingAdapter.MarketingViewHolder viewHolder;

    public OpenUrlClickListener(MarketingAdapter adapterHolder, int position, MarketingAdapter.MarketingViewHolder viewHolder) {
        this.adapterHolder = adapterHolder;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (MarketingAdapter.getItems(adapterHolder) == null) {
            return;
        }
        if ((MarketingAdapter.getItems(adapterHolder) == null) || (MarketingAdapter.getItems(adapterHolder) != null && MarketingAdapter.getItems(adapterHolder).size() == 0)) {
            return;
        }
        // getAdapterPosition returns a negative value while the holder is being removed or
        // rebound, so clicks in that state are ignored.
        int currentPosition = viewHolder.getAdapterPosition();
        if (currentPosition < 0) {
            return;
        }
        if (MarketingAdapter.getItems(adapterHolder).get(currentPosition) == null) {
            return;
        }
        if (MarketingAdapter.getItems(adapterHolder).get(currentPosition).getUrl() == null) {
            return;
        }
        // URLs of length 0 or 1 are ignored; for example, "x" does nothing, while any string of
        // two or more characters is opened.
        if (MarketingAdapter.getItems(adapterHolder).get(currentPosition).getUrl().length() > 1) {
            ActivityUtils.openUrl(MarketingAdapter.getActivity(adapterHolder), MarketingAdapter.getItems(adapterHolder).get(currentPosition).getUrl());
        }
    }
}
