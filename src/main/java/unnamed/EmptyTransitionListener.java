/*
 * Base transition listener with empty bodies for resume, start, cancel and pause. Subclasses need
 * only implement onTransitionEnd, which stays abstract.
 */
package unnamed;

import androidx.transition.Transition;

public abstract class EmptyTransitionListener implements Transition.TransitionListener {
    @Override
    public void onTransitionResume(Transition transition) {
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }
}
