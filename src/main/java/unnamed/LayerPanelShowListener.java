/*
 * Animator listener that shows the editor's layer panel: it sets the panel VISIBLE as the
 * animation starts, so the animation plays on a visible view, and it skips a missing panel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class LayerPanelShowListener extends AnimatorListenerAdapter {
    public final EditorFragment fragment;

    public LayerPanelShowListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (EditorFragment.getLayerPanel(fragment) != null) {
            EditorFragment.getLayerPanel(fragment).setVisibility(View.VISIBLE);
        }
    }
}
