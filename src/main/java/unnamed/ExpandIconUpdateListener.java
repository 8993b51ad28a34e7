/*
 * On every frame of the animation it is attached to, sets the group's indicator image to the
 * expand-more-up drawable; the animated value itself is never read.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.bg.covermaker.R;
import com.ui.template.ExpandableRecyclerView;

public class ExpandIconUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableRecyclerView.GroupViewHolder holder;

    public ExpandIconUpdateListener(ExpandableRecyclerView.GroupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        this.holder.indicator.setImageResource(R.drawable.ic_expand_more_up);
    }
}
