package unnamed;

public class EmptyTransitionListener implements SceneTransition.TransitionListener {
    @Override
    public void onTransitionResume(SceneTransition transition) {
    }

    @Override
    public void onTransitionStart(SceneTransition transition) {
    }

    @Override
    public void onTransitionCancel(SceneTransition transition) {
    }

    @Override
    public void onTransitionPause(SceneTransition transition) {
    }
}
