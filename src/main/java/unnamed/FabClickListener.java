/*
 * Forwards a click to the OnClickListener registered on the FloatingActionButton, if one is set.
 */
package unnamed;

import android.view.View;

import com.ui.view.fab.FloatingActionButton;

public class FabClickListener implements View.OnClickListener {

    public final FloatingActionButton fab;

    public FabClickListener(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public void onClick(View v) {
        if (FloatingActionButton.getOnClickListener(fab) != null) {
            // The listener receives the fab itself, not the clicked view v.
            FloatingActionButton.getOnClickListener(fab).onClick(fab);
        }
    }
}
