/*
 * Runnable tied to a LayoutHelper: if a pending task is set, it clears the callback and the
 * pending task, otherwise it sets the pending flag.
 */
package unnamed;

public class TaskRunner implements Runnable {
    public final LayoutHelper task;

    public TaskRunner(LayoutHelper task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (LayoutHelper.getPendingTask(this.task) != null) {
            this.task.setCallback((Dispatcher.Callback) null);
            LayoutHelper.setPendingTask(this.task, (Runnable) null);
            return;
        }
        LayoutHelper.setPendingFlag(this.task, true);
    }
}
