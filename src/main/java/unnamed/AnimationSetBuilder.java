/*
 * Groups Animator2 instances so they share a start delay, an interpolator and a listener, and
 * start or cancel together. The started flag freezes the configuration: add and the setters do
 * nothing once start has run, until cancel or reset clears the flag.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

public class AnimationSetBuilder {
    public boolean started;
    public long startDelay = -1;
    public Interpolator interpolator;
    public AnimatorCallbackListener animatorListener;
    public final AnimationListener internalListener = new InternalAnimationListener(this);
    public final ArrayList<Animator2> animators = new ArrayList<>();

    public AnimationSetBuilder add(Animator2 animator) {
        if (started) return this;
        animators.add(animator);
        return this;
    }

    public void reset() {
        started = false;
    }

    public void start() {
        if (started) return;
        for (Animator2 animator : animators) {
            // A negative delay, such as the default -1, means no delay was set, so each animator
            // keeps its own.
            if (startDelay >= 0) animator.setStartDelay(startDelay);
            if (interpolator != null) animator.setInterpolator(interpolator);
            // The animators report to the shared internal listener, which is attached only when an
            // outside listener has been set.
            if (animatorListener != null) animator.setListener(internalListener);
            animator.start();
        }
        started = true;
    }

    public AnimationSetBuilder playSequentially(Animator2 child, Animator2 parent) {
        animators.add(child);
        // The second animator is delayed by the first one's duration, so a 300 ms child makes the
        // parent start 300 ms in.
        parent.setStartDelay(child.getDuration());
        animators.add(parent);
        return this;
    }

    public void cancel() {
        if (!started) return;
        for (Animator2 animator : animators) {
            animator.cancel();
        }
        started = false;
    }

    public AnimationSetBuilder setStartDelay(long startDelay) {
        if (!started) this.startDelay = startDelay;
        return this;
    }

    public AnimationSetBuilder setInterpolator(Interpolator interpolator) {
        if (!started) this.interpolator = interpolator;
        return this;
    }

    public AnimationSetBuilder setAnimatorListener(AnimatorCallbackListener animatorListener) {
        if (!started) this.animatorListener = animatorListener;
        return this;
    }
}
