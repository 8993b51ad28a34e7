/*
 * Click listener that opens or closes a FloatingActionMenu, animating the change only when the
 * menu reports that animation is enabled.
 */
package unnamed;

import android.view.View;

import com.ui.view.fab.FloatingActionMenu;

public class FloatingMenuClickListener implements View.OnClickListener {
    public final FloatingActionMenu menu;

    public FloatingMenuClickListener(FloatingActionMenu floatingActionMenu) {
        this.menu = floatingActionMenu;
    }

    @Override
    public void onClick(View view) {
        // The animation flag is read at each click, so a later change to it takes effect.
        this.menu.toggleMenu(FloatingActionMenu.isAnimationEnabled(this.menu));
    }
}
