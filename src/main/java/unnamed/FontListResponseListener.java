package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class FontListResponseListener implements Response.Listener<FontResponse> {

    public final FreeFontFragment freeFontFragment;

    public FontListResponseListener(FreeFontFragment freeFontFragment) {
        this.freeFontFragment = freeFontFragment;
    }

    @Override
    public void onResponse(FontResponse fontResponse) {
        FreeFontFragment.hideProgress(freeFontFragment);
        if (AdUtils.isValid(FreeFontFragment.getActivity(freeFontFragment)) && freeFontFragment.isAdded()) {
            if (fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && fontResponse.getData().getFontFamily().size() > 0) {
                Log.i(FreeFontFragment.tag, "Data found");
                int count = FreeFontFragment.addFontFamilies(freeFontFragment, fontResponse.getData().getFontFamily());
                if (count > 0) {
                    FreeFontFragment.getAdapter(freeFontFragment).notifyItemInserted(FreeFontFragment.getAdapter(freeFontFragment).getItemCount());
                    FreeFontFragment.hideEmptyView(freeFontFragment);
                }
            }
            if (FreeFontFragment.getFontFiles(freeFontFragment).size() > 0) {
                FreeFontFragment.showFontList(freeFontFragment);
                FreeFontFragment.refreshViews(freeFontFragment);
            } else {
                Log.e(FreeFontFragment.tag, "Empty list");
                if (FreeFontFragment.getFontFiles(freeFontFragment).size() == 0) {
                    FreeFontFragment.refreshViews(freeFontFragment);
                }
            }
        }
    }
}
