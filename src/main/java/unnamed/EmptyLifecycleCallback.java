package unnamed;

public class EmptyLifecycleCallback implements LifecycleCallback{
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
