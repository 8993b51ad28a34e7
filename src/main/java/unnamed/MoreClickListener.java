package unnamed;

import android.view.View;

/**
 * The "more" row of the text tool's font panel: opens the font picker.
 */
public class MoreClickListener implements View.OnClickListener {
    public final FontFragment.FontFamilyAdapter adapter;

    public MoreClickListener(FontFragment.FontFamilyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.fragment != null) {
            FontFragment.launchFontPicker(adapter.fragment);
        }
    }
}
