/*
 * Resets a PanelView once its hide animation ends: translations return to zero when content
 * animations are on and a content view exists, the container is hidden and marked not
 * transitioning, the current animation is cleared, finishPendingAction is called, and insets are
 * re-requested on the overlay layout when one is set.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.ViewCompat;

public class ActionBarHideListener extends ViewAnimationAdapter {
    public final PanelView owner;

    public ActionBarHideListener(PanelView panelView) {
        this.owner = panelView;
    }

    @Override
    public void onAnimationEnd(View view) {
        PanelView panelView = this.owner;
        if (panelView.contentAnimationsEnabled && panelView.contentView != null) {
            panelView.contentView.setTranslationY(0.0f);
            this.owner.containerView.setTranslationY(0.0f);
        }
        this.owner.containerView.setVisibility(View.GONE);
        this.owner.containerView.setTransitioning(false);
        PanelView panelView2 = this.owner;
        panelView2.currentAnimation = null;
        panelView2.finishPendingAction();
        ActionBarOverlayLayout actionBarOverlayLayout = this.owner.overlayLayout;
        if (actionBarOverlayLayout != null) {
            ViewCompat.requestApplyInsets(actionBarOverlayLayout);
        }
    }
}
