/*
 * Runnable that acts on a chosen popup menu item. It first closes the holder's menu, with the
 * owning popup's shouldCloseImmediately flag set only for that close. Then, if the item is enabled
 * and has a submenu, it performs the item's action, passing 4.
 */
package unnamed;

import android.view.MenuItem;

public class MenuItemClickRunnable implements Runnable {
    public final PopupHoverListener host;
    public final AnchoredPopup.MenuInfo menuHolder;
    public final MenuItem menuItem;
    public final MenuModel menuPresenter;

    public MenuItemClickRunnable(PopupHoverListener host, AnchoredPopup.MenuInfo menuHolder, MenuItem menuItem, MenuModel menuPresenter) {
        this.host = host;
        this.menuHolder = menuHolder;
        this.menuItem = menuItem;
        this.menuPresenter = menuPresenter;
    }

    @Override
    public void run() {
        if (menuHolder != null) {
            host.popup.shouldCloseImmediately = true;
            menuHolder.menu.close(false);
            host.popup.shouldCloseImmediately = false;
        }

        if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
            menuPresenter.performItemAction(menuItem, 4);
        }
    }
}
