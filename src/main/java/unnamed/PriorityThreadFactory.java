/*
 * Stores a priority and wraps each Runnable in a NamedThread given this factory; newThread itself
 * never sets the Thread's priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    public final int priority;

    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new NamedThread(this, runnable));
    }

    public static int getPriority(PriorityThreadFactory priorityThreadFactory) {
        return priorityThreadFactory.priority;
    }
}
