/*
 * Opens a FloatingActionMenu when run: it marks the menu as opened and then, if a toggle listener
 * is set, reports the toggle with true.
 */
package unnamed;

import com.ui.view.fab.FloatingActionMenu;

public class FloatingMenuShowRunnable implements Runnable {

    public final FloatingActionMenu menu;

    public FloatingMenuShowRunnable(FloatingActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        FloatingActionMenu.setMenuOpened(menu, true);
        if (FloatingActionMenu.getToggleListener(menu) != null) {
            FloatingActionMenu.getToggleListener(menu).onMenuToggle(true);
        }
    }
}
