/*
 * Forwards each view click to onActionClick on the ClickActionHost given at construction.
 */
package unnamed;

import android.view.View;

public class DelegatingClickListener implements View.OnClickListener {
	public final ClickActionHost owner;

	public DelegatingClickListener(ClickActionHost owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onActionClick();
	}
}
