package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener2  implements SwipeRefreshLayout.b{

    public final FontFreeFragment fontFreeFragment;

    public RefreshListener2(FontFreeFragment fontFreeFragment) {

        this.fontFreeFragment = fontFreeFragment;
    }

    @Override
    public void a() {
        //refresh font list
        FontFreeFragment.callLoadFreeFonts(fontFreeFragment);
    }
}
