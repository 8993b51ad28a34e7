package unnamed;

import android.animation.ValueAnimator;

import com.bg.covermaker.R;
import com.ui.template.ExpandableRecyclerView;

public class ExpandIconUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableRecyclerView.ExpandViewHolder holder;

    public ExpandIconUpdateListener(ExpandableRecyclerView.ExpandViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        this.holder.expandIcon.setImageResource(R.drawable.ic_expand_more_up);
    }
}
