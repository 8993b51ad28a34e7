/*
 * Animator update listener that sets the group header's indicator to the expand-more drawable on
 * every frame, so the result does not depend on the animated value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.bg.covermaker.R;
import com.ui.template.ExpandableRecyclerView;

public class ExpandIconAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableRecyclerView.GroupViewHolder holder;

    public ExpandIconAnimatorListener(ExpandableRecyclerView.GroupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        holder.indicator.setImageResource(R.drawable.ic_expand_more_down);
    }
}
