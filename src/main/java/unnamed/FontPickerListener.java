/*
 * Click handler for the font download list. A click on a family with at least one font returns the
 * first font's URL and the family's catalog id to the host activity with result code 31122018,
 * then finishes it; long clicks are only logged.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

public class FontPickerListener implements FontDownloadAdapter.ItemClickCallback {
    public final FontDownloadFragment fragment;

    public FontPickerListener(FontDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Object obj) {
        // The cast expects FontFamily items. A null item, a null or empty font list, or a null
        // first font each end the click with no result set.
        FontFamily item = (FontFamily) obj;
        if (item != null) {
            if (item.getFontList() != null && !item.getFontList().isEmpty()) {
                if (item.getFontList().get(0) != null) {
                    Intent data = new Intent();
                    String fontUrl = item.getFontList().get(0).getFontUrl();
                    data.putExtra("FONT_PATH", fontUrl);
                    data.putExtra("FONT_FAMILY_ID", item.getCatalogId());
                    Log.i(FontDownloadFragment.TAG, "onActivityResult: url :" + fontUrl + "\nfamilyId : " + item.getCatalogId());
                    FontDownloadFragment.accessActivity(fragment).setResult(31122018, data);
                    FontDownloadFragment.accessActivity(fragment).finish();
                }
            }
        }
    }

    @Override
    public void onItemLongClick(int position, Object obj) {
        Log.i(FontDownloadFragment.TAG, "onLongClick: ");
    }
}
