/*
 * Hides one floating button and its label, and does nothing while the menu is open. The menu's own
 * main button is never hidden, though its label still is. The animate flag is passed to both hide
 * calls, and the label is read from the button's fab_label tag.
 */
package unnamed;

import com.bg.covermaker.R;
import com.ui.view.fab.FloatingActionButton;
import com.ui.view.fab.FloatingActionMenu;

public class FabRevealRunnable implements Runnable {

    public final FloatingActionButton button;
    public final FloatingActionMenu menu;
    public final boolean animate;

    public FabRevealRunnable(FloatingActionMenu menu, FloatingActionButton button, boolean animate) {
        this.menu = menu;
        this.button = button;
        this.animate = animate;
    }

    @Override
    public void run() {
        if (menu.isOpened()) {
            return;
        }

        if (button != FloatingActionMenu.getMenuButton(menu)) {
            button.hide(animate);
        }

        FabLabel label = (FabLabel) button.getTag(R.id.fab_label);

        if (label != null && label.isShowing()) {
            label.hide(animate);
        }
    }
}
