/*
 * Timer task that, when fired, drops the task's id from the manager's pending tasks and then tells
 * the manager's callback a task was removed.
 */
package unnamed;

import java.util.TimerTask;

public class RemoveTaskTimerTask extends TimerTask {
    public final ScheduledTaskManager manager;
    public final ScheduledTask task;

    public RemoveTaskTimerTask(ScheduledTaskManager manager, ScheduledTask task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        ScheduledTaskManager.getPendingTasks(manager).remove(task.id);
        ScheduledTaskManager.getCallback(manager).onTaskRemoved();
    }
}
