/*
 * Click listener that ends the given ActionModeCompat by calling finish whenever it is clicked,
 * whatever view is passed in.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

public class ActionBarCloseListener implements View.OnClickListener
{
    public final ActionBarContextView actionBarView;
    public final ActionModeCompat closeAction;

    public ActionBarCloseListener(ActionBarContextView view, ActionModeCompat closeAction)
    {
        this.actionBarView = view;
        this.closeAction = closeAction;
    }

    @Override
    public void onClick(View view)
    {
        closeAction.finish();
    }
}
