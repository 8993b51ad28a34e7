/*
 * Click handler for one row of a CardListAdapter that opens the row item's URL and records an
 * app-install event for its ad id.
 */
package unnamed;

import android.view.View;

public class ItemClickListener13 implements View.OnClickListener
{
    public final int position; public final CardListAdapter holder;

    public ItemClickListener13(final CardListAdapter adapter, final int position) {
        this.holder = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Exits without action when the list is null or empty, the item or its ad id is null, or
        // the URL is null or at most one character long. For example, a URL of "" or "#" is
        // ignored.
        if (CardListAdapter.getItems(this.holder) == null || (CardListAdapter.getItems(this.holder) != null && CardListAdapter.getItems(this.holder).size() == 0) || CardListAdapter.getItems(this.holder).get(this.position) == null || CardListAdapter.getItems(this.holder).get(this.position).getAdsId() == null || CardListAdapter.getItems(this.holder).get(position).getUrl() == null || CardListAdapter.getItems(this.holder).get(position).getUrl().length() <= 1) {
            return;
        }
        ActivityUtils.openUrl(CardListAdapter.getContext(this.holder), CardListAdapter.getItems(this.holder).get(this.position).getUrl());
        // The install is tracked only for clicks that passed the checks, and only after openUrl
        // has been called.
        AdsManager2.getInstance().trackAppInstall(CardListAdapter.getItems(this.holder).get(this.position).getAdsId(), 1, false);
    }
}
