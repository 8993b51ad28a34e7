/*
 * Forwards each click to the owner's handleClick and ignores which view was clicked, so the owner
 * needs no view argument.
 */
package unnamed;

import android.view.View;

public class ClickDelegate implements View.OnClickListener {

    public final ClickOwner owner;

    public ClickDelegate(ClickOwner clickOwner) {
        owner = clickOwner;
    }

    /**
     * Delegates the click to original host.
     */
    @Override
    public void onClick(View v) {
        owner.handleClick();
    }
}
