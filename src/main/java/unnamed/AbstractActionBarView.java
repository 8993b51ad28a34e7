/*
 * Base view group for action bar style bars that fades itself in and out and gives subclasses
 * measuring and layout helpers. animateVisibility starts an alpha animation and hands it to a
 * shared listener. The listener records the target visibility and applies it only when the
 * animation ends without being cancelled. setVisibility cancels any running animation first. Hover
 * and touch events are always consumed, and a configuration change reloads the bar height for the
 * subclass's setContentHeight.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.R;
import androidx.appcompat.widget.ActionMenuView;

public abstract class AbstractActionBarView extends ViewGroup {
    /**
     * A single listener reused by every visibility animation; attach overwrites its target before
     * each use.
     */
    public final AnimationListener animationListener = new AnimationListener();
    public int contentHeight;
    public Animator2 currentAnimation;
    public ActionMenuPresenter menuPresenter;
    public ActionMenuView menuView;
    public boolean hoverSuppressed;
    public boolean touchSuppressed;
    public final Context themedContext;

    protected class AnimationListener implements AnimatorCallbackListener {
        public boolean cancelled = false;
        public int targetVisibility;

        public AnimationListener() {
        }

        @Override
        public void onAnimationStart(View view) {
            // Calls the superclass setVisibility directly, so the view becomes visible without
            // this class's override cancelling the animation in progress.
            AbstractActionBarView.super.setVisibility(0);
            this.cancelled = false;
        }

        @Override
        public void onAnimationCancel(View view) {
            this.cancelled = true;
        }

        @Override
        public void onAnimationEnd(View view) {
            // After a cancel, neither currentAnimation nor the target visibility is applied;
            // onAnimationStart clears the flag for the next run.
            if (!this.cancelled) {
                AbstractActionBarView.this.currentAnimation = null;
                AbstractActionBarView.super.setVisibility(this.targetVisibility);
            }
        }

        /**
         * Records the animation as current and the visibility to apply at its end, then returns
         * this so it can serve as the animation's listener.
         */
        public AnimationListener attach(Animator2 animation, int visibility) {
            AbstractActionBarView.this.currentAnimation = animation;
            this.targetVisibility = visibility;
            return this;
        }
    }

    @Override
    public boolean onHoverEvent(MotionEvent ev) {
        // Action 9 is hover enter, which resets the flag. An enter the superclass did not handle
        // stops further hover events reaching it until hover exit (10) or cancel (3). The event is
        // always reported as handled.
        int action = ev.getActionMasked();
        if (action == 9) {
            this.hoverSuppressed = false;
        }
        if (!this.hoverSuppressed) {
            boolean handled = super.onHoverEvent(ev);
            if (action == 9 && !handled) {
                this.hoverSuppressed = true;
            }
        }
        if (action == 10 || action == 3) {
            this.hoverSuppressed = false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touch follows the same pattern. Down (0) resets the flag, an unhandled down suppresses
        // the rest of the gesture until up (1) or cancel (3), and the event is always reported as
        // handled.
        int action = ev.getActionMasked();
        if (action == 0) {
            this.touchSuppressed = false;
        }
        if (!this.touchSuppressed) {
            boolean handled = super.onTouchEvent(ev);
            if (action == 0 && !handled) {
                this.touchSuppressed = true;
            }
        }
        if (action == 1 || action == 3) {
            this.touchSuppressed = false;
        }
        return true;
    }

    public AbstractActionBarView(Context context) {
        this(context, null);
    }

    public AbstractActionBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedValue outValue = new TypedValue();
        // Uses the theme's actionBarPopupTheme when it resolves to a real resource id, and the
        // plain context otherwise.
        if (context.getTheme().resolveAttribute(R.attr.actionBarPopupTheme, outValue, true) && outValue.resourceId != 0) {
            this.themedContext = new ContextThemeWrapper(context, outValue.resourceId);
        } else {
            this.themedContext = context;
        }
    }

    /**
     * Setting the same visibility does nothing. A real change cancels any running fade first, so
     * the fade's end does not overwrite the new value.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility != getVisibility()) {
            if (this.currentAnimation != null) {
                this.currentAnimation.cancel();
            }
            super.setVisibility(visibility);
        }
    }

    /**
     * A visibility of 0 is View.VISIBLE. A fade-in starts from alpha 0 only if the view is not
     * already visible. Any other visibility fades to alpha 0 and is applied when the animation
     * ends.
     */
    public Animator2 animateVisibility(int visibility, long duration) {
        if (this.currentAnimation != null) {
            this.currentAnimation.cancel();
        }
        Animator2 anim;
        if (visibility == 0) {
            if (getVisibility() != 0) {
                setAlpha(0.0f);
            }
            anim = ViewCompat.animate(this);
            anim.alpha(1.0f);
            anim.setDuration(duration);
            anim.setListener(this.animationListener.attach(anim, visibility));
            return anim;
        }
        anim = ViewCompat.animate(this);
        anim.alpha(0.0f);
        anim.setDuration(duration);
        anim.setListener(this.animationListener.attach(anim, visibility));
        return anim;
    }

    /**
     * While a fade runs, reports the visibility it will end at rather than the current one.
     */
    public int getAnimatedVisibility() {
        return this.currentAnimation != null ? this.animationListener.targetVisibility : getVisibility();
    }

    public int measureView(View child, int availableWidth, int heightMeasureSpec, int spacing) {
        // Integer.MIN_VALUE as the mode is MeasureSpec.AT_MOST. For availableWidth 300, a
        // 120-pixel child and spacing 8, the result is 172; a child wider than the space gives 0
        // rather than a negative value.
        child.measure(MeasureSpec.makeMeasureSpec(availableWidth, Integer.MIN_VALUE), heightMeasureSpec);
        return Math.max(0, (availableWidth - child.getMeasuredWidth()) - spacing);
    }

    /**
     * For x 100 and adjustment 20, returns 80 in right-to-left layouts and 120 otherwise.
     */
    public static int offsetByDirection(int x, int adjustment, boolean isRtl) {
        return isRtl ? x - adjustment : x + adjustment;
    }

    /**
     * Centers the child vertically: y 0, height 56 and a 24-pixel child give a top of 16. With
     * reverse the child ends at x instead of starting there, and the negative width lets callers
     * add the result to x either way.
     */
    public int layoutChild(View child, int x, int y, int height, boolean reverse) {
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        int childTop = y + ((height - childHeight) / 2);
        if (reverse) {
            child.layout(x - childWidth, childTop, x, childTop + childHeight);
        } else {
            child.layout(x, childTop, x + childWidth, childTop + childHeight);
        }
        return reverse ? -childWidth : childWidth;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reads the bar height from the actionBarStyle attributes, using 0 when it is unset,
        // and recycles the array before passing the change on to the menu presenter.
        TypedArray a = getContext().obtainStyledAttributes(null, R.styleable.ActionBar, R.attr.actionBarStyle, 0);
        setContentHeight(a.getLayoutDimension(R.styleable.ActionBar_height, 0));
        a.recycle();
        if (this.menuPresenter != null) {
            this.menuPresenter.onConfigurationChanged(newConfig);
        }
    }

    public abstract void setContentHeight(int height);

    public int getContentHeight() {
        return this.contentHeight;
    }
}
