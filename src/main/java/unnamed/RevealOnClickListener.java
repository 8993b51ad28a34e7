/*
 * Click handler for FontFreeFragment that makes the fragment's errorProgress view visible and then
 * starts loadFreeFonts.
 */
package unnamed;

import android.view.View;

public class RevealOnClickListener implements View.OnClickListener {
    public final FontFreeFragment fragment;

    public RevealOnClickListener(FontFreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorProgress.setVisibility(View.VISIBLE);
        fragment.loadFreeFonts();
    }
}
