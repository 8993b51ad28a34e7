/*
 * Starts a TaskRunnable on a new thread and keeps the latest listener in a static field.
 * notifyListener can then set the shared finished flag and report a result from any thread.
 */
package unnamed;

import android.content.Context;

public class BackgroundTaskRunner implements TaskRunner {
    /**
     * volatile so that a finish set by one thread is seen by isFinished on other threads.
     */
    public static volatile boolean finished;
    public static TaskCallback listener;

    public static boolean isFinished() {
        return finished;
    }

    @Override
    public void start(Context context, String name, TaskCallback listener) {
        // Overwrites any earlier listener, so only the most recent start receives the result.
        BackgroundTaskRunner.listener = listener;
        new Thread(new TaskRunnable(this, context, listener)).start();
    }

    /**
     * Does nothing while no listener is set. Otherwise it marks finished before delivering value
     * with the fixed code 1.
     */
    public static void notifyListener(String value) {
        if (listener == null)
            return;
        finished = true;
        listener.onResult(value, 1);
    }
}
