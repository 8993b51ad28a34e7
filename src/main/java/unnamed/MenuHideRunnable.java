/*
 * Runnable that marks a floating action menu as closed and, if the menu has an icon toggle, turns
 * off that toggle's animation.
 */
package unnamed;

public class MenuHideRunnable implements Runnable {
    public final com.ui.view.fab.FloatingActionMenu menu;

    public MenuHideRunnable(com.ui.view.fab.FloatingActionMenu menu1) {
        menu = menu1;
    }

    @Override
    public void run() {
        com.ui.view.fab.FloatingActionMenu.setOpened(menu, false);
        if (com.ui.view.fab.FloatingActionMenu.getIconToggle(menu) != null) {
            com.ui.view.fab.FloatingActionMenu.getIconToggle(menu).setAnimated(false);
        }
    }
}
