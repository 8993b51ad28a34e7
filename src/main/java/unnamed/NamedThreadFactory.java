/*
 * Thread factory that wraps each task in a RunnableCallbackTask, builds the thread with the
 * default factory, and names it from a shared counter.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    public final String prefix;
    public final AtomicLong counter;

    public NamedThreadFactory(String prefix, AtomicLong counter) {
        this.prefix = prefix;
        this.counter = counter;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(new RunnableCallbackTask(this, runnable));
        // getAndIncrement is atomic, so starting from 0, concurrent calls still get distinct names
        // such as prefix0 and prefix1.
        thread.setName(prefix + counter.getAndIncrement());
        return thread;
    }
}
