/*
 * When onViewClicked is called, clears the panel's runningAnimation reference and asks the panel's
 * container view to lay out again.
 */
package unnamed;

import android.view.View;

public class PanelCloseListener extends AnimationListener {
    public final PanelView panel;

    public PanelCloseListener(PanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onViewClicked(View view) {
        panel.runningAnimation = null;
        panel.containerView.requestLayout();
    }
}
