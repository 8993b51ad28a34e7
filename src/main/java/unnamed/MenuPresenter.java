/*
 * Interface for a presenter attached to an AppCompat MenuBuilder. It is initialised with a context
 * and menu, refreshes its view, handles submenu, close and action-view events, and saves and
 * restores its state as a Parcelable. Events go outward through the nested Callback set by
 * setCallback.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public interface MenuPresenter {

    /**
     * init MenuPresenter to set menu.
     */
    void initForMenu(Context context, MenuBuilder menu);

    void updateMenuView(boolean cleared);

    /**
     * set Callback to callback some menu event.
     */
    void setCallback(Callback cb);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean flagActionItems();

    boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item);

    boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item);

    int getId();

    Parcelable onSaveInstanceState();

    void onRestoreInstanceState(Parcelable state);

    /**
     * Callback to callback the menu event.
     */
    interface Callback {

        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }
}
