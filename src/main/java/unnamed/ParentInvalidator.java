/*
 * Redraws the parent of the panel's contentView, ignoring the view it is given; that parent must
 * be a View.
 */
package unnamed;

import android.view.View;

public class ParentInvalidator implements ViewCallback
{
	public final PanelView owner;

	public ParentInvalidator(PanelView panelView)
	{
		this.owner = panelView;
	}

	@Override
	public void invalidateParent(View view)
	{
		((View)this.owner.contentView.getParent()).invalidate();
	}
}
