/*
 * Sets each animated value as the view's background color. The animator must produce Integer
 * values, as an ArgbEvaluator does, or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public ViewColorAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.setBackgroundColor((Integer) animation.getAnimatedValue());
    }
}
