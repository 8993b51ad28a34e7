/*
 * Shows the host's action-mode popup pinned to the top across the full width and ends any running
 * fade. It then either fades the action-mode view in from transparent or makes it visible at once.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

public class PopupShowRunnable implements Runnable {
    public final ActionModeHost popup;
    public PopupShowRunnable(ActionModeHost popup){
        this.popup=popup;

    }

    @Override
    public void run() {
        popup.actionModePopup.showAtLocation(popup.actionModeView, Gravity.TOP | Gravity.FILL_HORIZONTAL,0,0);
        // Ends the previous fade before fadeAnimation can be replaced, since the host tracks only
        // one fade at a time.
        popup.endFadeAnimation();
        if (popup.shouldAnimateActionMode()) {
            // Alpha is set to 0 before the animator targets 1, so the fade starts from fully
            // transparent.
            popup.actionModeView.setAlpha(0f);
            Animator2 enter = ViewCompat.animate(popup.actionModeView);
            enter.alpha(1f);
            popup.fadeAnimation = enter;
            popup.fadeAnimation.setListener(new ActionModeFadeInListener(this));

        } else {
            popup.actionModeView.setAlpha(1f);
            popup.actionModeView.setVisibility(View.VISIBLE);
        }

    }
}
