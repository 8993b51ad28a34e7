/*
 * Click handler bound to a fixed position. It casts the adapter's item at that position to
 * AdvertiseItem and passes it to the adapter's listener when one is set.
 */
package unnamed;

import android.view.View;

public class SelectItemListener implements View.OnClickListener {
    public final FirstFiveAdapter adapter;
    public final int position;

    public SelectItemListener(FirstFiveAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (FirstFiveAdapter.getListener(this.adapter) != null) {
            // A ClassCastException is thrown if the stored item is not an AdvertiseItem.
            FirstFiveAdapter.getListener(this.adapter).onItemSelected((AdvertiseItem) FirstFiveAdapter.getItems(this.adapter).get(this.position));
        }
    }
}
