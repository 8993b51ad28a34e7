/*
 * Drives the owner's fade view through a view animation. At the start it shows the view, announces
 * it to accessibility and asks its parent view to update. At the end it restores full alpha and
 * drops the finished animation.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class AnimatorEndListener extends ViewAnimationListenerAdapter {
  public final FadeViewHost owner;

  public AnimatorEndListener(final FadeViewHost owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(View view) {
    owner.fadeView.setAlpha(1f);
    // The listener is detached before the reference is cleared, leaving owner.fadeAnimation null
    // once the fade has ended.
    owner.fadeAnimation.setListener((ViewAnimationListener) null);
    owner.fadeAnimation = null;
  }

  @Override
  public void onAnimationStart(View view) {
    owner.fadeView.setVisibility(View.VISIBLE);
    owner.fadeView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    if (owner.fadeView.getParent() instanceof View) {
      ViewSupport.requestViewUpdate((View) owner.fadeView.getParent());
    }

  }
}
