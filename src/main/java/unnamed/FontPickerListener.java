package unnamed;

import android.content.Intent;
import android.util.Log;

public class FontPickerListener implements FontAdapter.ItemClickCallback {
    public final FontDownloadFragment activity;

    public FontPickerListener(FontDownloadFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSelected(int position, Object obj) {
        FontFamily item = (FontFamily) obj;
        if (item != null) {
            if (item.getFontList() != null) {
                if (item.getFontList().get(0) != null) {
                    Intent data = new Intent();
                    String fontUrl = item.getFontList().get(0).getFontUrl();
                    data.putExtra("FONT_PATH", fontUrl);
                    data.putExtra("FONT_FAMILY_ID", item.getCatalogId());
                    Log.i(FontDownloadFragment.TAG, "onActivityResult: url :" + fontUrl + "\nfamilyId : " + item.getCatalogId());
                    FontDownloadFragment.getActivity(activity).setResult(31122018, data);
                    FontDownloadFragment.getActivity(activity).finish();
                }
            }
        }
    }

    @Override
    public void onFontLongClick(int position, Object obj) {
        Log.i(FontDownloadFragment.TAG, "onLongClick: ");
    }
}
