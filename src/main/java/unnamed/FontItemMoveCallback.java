package unnamed;

import android.util.Log;

/**
 * After the downloaded fonts have been reordered or one removed, stores the list in its new
 * order.
 */
public class FontItemMoveCallback implements FontDownloadAdapter.ItemMoveCallback {
    public final FontDownloadFragment fragment;

    public FontItemMoveCallback(FontDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemMove(int fromPos, int toPos) {
        Log.i(FontDownloadFragment.TAG, "onItemMove: " + fromPos + " -> " + toPos);
    }

    @Override
    public void onDataChanged() {
        FontDownloadFragment.accessRunInBackground(fragment);
    }
}
