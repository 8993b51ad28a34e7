/*
 * Animation-end handler for the action mode bar's fade. It hides and empties the bar, dismisses
 * its popup or refreshes insets on its parent, then unhooks and drops the fade animation.
 */
package unnamed;

import android.view.View;

public class PopupCloseListener extends AnimationListener {
    public final CompatDelegate.ActionModeCallbackWrapper owner;

    public PopupCloseListener(CompatDelegate.ActionModeCallbackWrapper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(View anim) {
        owner.outer.actionModeView.setVisibility(View.GONE);
        // When there is no popup, the parent (if it is a View) is asked to apply insets again
        // after the bar is gone.
        if (owner.outer.actionModePopup != null) {
            owner.outer.actionModePopup.dismiss();
        } else if (owner.outer.actionModeView.getParent() instanceof View) {
            ViewHelper.requestApplyInsets((View) owner.outer.actionModeView.getParent());
        }
        owner.outer.actionModeView.removeAllViews();

        // The listener is cleared before the reference is dropped, so the finished animator no
        // longer calls back into this object.
        owner.outer.fadeAnim.setListener((ViewAnimatorListener) null);
        owner.outer.fadeAnim = null;
    }
}
