package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class FontResponseListener implements Response.Listener<FontResponse> {
    public final FontFreeFragment fragment;

    public FontResponseListener(FontFreeFragment fontFreeFragment) {
        this.fragment = fontFreeFragment;
    }

    @Override
    public void onResponse(FontResponse categoryApiResponse) {
        FontFreeFragment.callStopRefreshing(this.fragment);
        if (AdUtils.isActivityValid(FontFreeFragment.getHostActivity(this.fragment)) && this.fragment.isAdded()) {
            if (!(categoryApiResponse.getData() == null || categoryApiResponse.getData().getFontFamily() == null || categoryApiResponse.getData().getFontFamily().size() <= 0)) {
                Log.i(FontFreeFragment.TAG, "Data found");
                if (FontFreeFragment.callAddNewCatalogs(this.fragment, categoryApiResponse.getData().getFontFamily()) > 0) {
                    FontFreeFragment.getFontAdapter(this.fragment).notifyItemInserted(FontFreeFragment.getFontAdapter(this.fragment).getItemCount());
                    FontFreeFragment.callRunLayoutAnimation(this.fragment);
                }
            }
            if (FontFreeFragment.getCatalogDetails(this.fragment).size() > 0) {
                FontFreeFragment.callShowErrorView(this.fragment);
                FontFreeFragment.callShowEmptyView(this.fragment);
                return;
            }
            Log.e(FontFreeFragment.TAG, "Empty list");
            if (FontFreeFragment.getCatalogDetails(this.fragment).size() == 0) {
                FontFreeFragment.callShowEmptyView(this.fragment);
            }
        }
    }
}
