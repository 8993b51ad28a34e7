/*
 * Animator listener that hides the editor's layer panel: once the animation has ended it sets the
 * panel GONE, and it does nothing when the fragment has no panel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class LayerPanelHideListener extends AnimatorListenerAdapter {
    public final EditorFragment fragment;

    public LayerPanelHideListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (EditorFragment.getLayerPanel(fragment) != null) {
            EditorFragment.getLayerPanel(fragment).setVisibility(View.GONE);
        }
    }
}
