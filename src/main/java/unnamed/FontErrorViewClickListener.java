package unnamed;

import android.view.View;

/**
 * A tap on the free fonts' error view: shows the progress bar and loads the catalogs again.
 */
public class FontErrorViewClickListener implements View.OnClickListener {
    public final FreeFontFragment fragment;

    public FontErrorViewClickListener(FreeFontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FreeFontFragment.accessErrorProgressBar(fragment).setVisibility(View.VISIBLE);
        FreeFontFragment.accessFetchFontFamilies(fragment);
    }
}
