/*
 * Wraps a plain Runnable as a BaseRunnable task whose onRun runs it, and keeps a reference to the
 * NamedThreadFactory that owns it.
 */
package unnamed;

public class RunnableCallbackTask extends BaseRunnable {

    public final NamedThreadFactory owner;
    public final Runnable runnable;

    public RunnableCallbackTask(NamedThreadFactory owner, Runnable runnable) {
        super();
        this.owner = owner;
        this.runnable = runnable;

    }

    @Override
    public void onRun() {
       runnable.run();
    }
}
