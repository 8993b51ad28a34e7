/*
 * Forwards each view click to the static MyArtFragment.handleActionClick, passing the fragment
 * captured at construction.
 */
package unnamed;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
	public final MyArtFragment target;

	public ActionClickListener(MyArtFragment target) {
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		MyArtFragment.handleActionClick(target);
	}
}
