/*
 * Swipe-to-refresh handler that reloads its FontFreeFragment's free font list each time a refresh
 * gesture fires.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener2  implements SwipeRefreshLayout.OnRefreshListener{

    public final FontFreeFragment fontFreeFragment;

    public RefreshListener2(FontFreeFragment fontFreeFragment) {

        this.fontFreeFragment = fontFreeFragment;
    }

    @Override
    public void onRefresh() {
        //refresh font list
        fontFreeFragment.loadFreeFonts();
    }
}
