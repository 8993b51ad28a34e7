package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the downloaded fonts: reloads them from the stored font list.
 */
public class FontRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FontDownloadFragment fragment;

    public FontRefreshListener(FontDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        FontDownloadFragment.accessLoadFontFamilies(fragment);
    }
}
