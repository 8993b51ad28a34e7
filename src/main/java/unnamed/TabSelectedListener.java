/*
 * Watches the text options tab bar and, when the tab at position 4 is chosen, shows the font
 * tooltip on the tab layout with Gravity.TOP; reselect and unselect are ignored.
 */
package unnamed;

import android.util.Log;
import android.view.Gravity;

import com.google.android.material.tabs.TabLayout;

public class TabSelectedListener implements TabLayout.BaseOnTabSelectedListener {
    public final TextOptFragment owner;

    public TabSelectedListener(TextOptFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.i("TextOptFragment", "onTabSelected: " + tab.getPosition());
        // Only a fresh selection of position 4 shows the tooltip, because tapping that tab again
        // goes to onTabReselected, which does nothing.
        if (tab != null && tab.getPosition() == 4) {
            TextOptFragment.showFontToolTip(owner, TextOptFragment.getTabLayout(owner), Gravity.TOP);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
