/*
 * On click, shows the owning FontDownloadFragment's error progress view, then has it load font
 * families, both through static accessors on the fragment.
 */
package unnamed;

import android.view.View;

public class ViewShowListener implements View.OnClickListener {
    public final FontDownloadFragment owner;

    public ViewShowListener(FontDownloadFragment owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FontDownloadFragment.accessErrorProgress(this.owner).setVisibility(View.VISIBLE);
        FontDownloadFragment.accessLoadFontFamilies(this.owner);
    }
}
