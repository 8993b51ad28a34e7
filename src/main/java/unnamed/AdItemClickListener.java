/*
 * Click handler for one card in a CardListAdapter list. It reads the item at its fixed position
 * from the adapter's item list, opens that item's URL and then reports the tap to AdsManager2.
 */
package unnamed;

import android.view.View;

public class AdItemClickListener implements View.OnClickListener {
    public final CardListAdapter adapter;
    public final int position;

    public AdItemClickListener(CardListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Runs only when the item has an ads id and a URL at least two characters long. An empty
        // URL or a one-character URL such as "/" is ignored, and so is an item with no ads id.
        if (CardListAdapter.getItems(adapter).get(position).getAdsId() != null && CardListAdapter.getItems(adapter).get(position).getUrl() != null && CardListAdapter.getItems(adapter).get(position).getUrl().length() > 1) {
            ActivityUtils.openUrl(CardListAdapter.getContext(adapter), CardListAdapter.getItems(adapter).get(position).getUrl());
            // The tracking call comes after the URL has been handed to ActivityUtils.openUrl and
            // uses the same ads id that was checked above.
            AdsManager2.getInstance().trackAppInstall(CardListAdapter.getItems(adapter).get(position).getAdsId(), 1, false);
        }
    }
}
