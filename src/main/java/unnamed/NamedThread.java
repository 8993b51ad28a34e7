package unnamed;

import android.os.Process;

/*
 * The body of a thread made by PriorityThreadFactory: sets the factory's thread priority, then
 * runs the task.
 */
public class NamedThread implements Runnable {
    public final PriorityThreadFactory factory;
    public final Runnable runnable;

    public NamedThread(PriorityThreadFactory factory, Runnable runnable) {
        this.factory = factory;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        Process.setThreadPriority(PriorityThreadFactory.getPriority(factory));
        runnable.run();
    }
}
