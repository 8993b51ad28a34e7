/*
 * Bridges an animator's end event back to LayoutHelper: when the animation finishes, the stored
 * owner and callback are passed to its static finishAnimation method.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorEndListener2 extends AnimatorListenerAdapter {
    public final Dispatcher.Callback callback;
    public final LayoutHelper owner;

    public AnimatorEndListener2(LayoutHelper owner, Dispatcher.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LayoutHelper.finishAnimation(owner, callback);
    }
}
