/*
 * Click listener that forwards every click to MyArtFragment.handleClick with the fragment given at
 * construction.
 */
package unnamed;

import android.view.View;

public class BoundClickListener implements View.OnClickListener {
    public final MyArtFragment owner;

    public BoundClickListener(MyArtFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MyArtFragment.handleClick(owner);
    }
}
