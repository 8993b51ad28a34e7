/*
 * Creates threads named "AsyncTask #1", "AsyncTask #2" and so on. The atomic counter gives
 * distinct numbers even when threads are created concurrently.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncTaskThreadFactory implements ThreadFactory {
    public final AtomicInteger log = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable log) {
        return new Thread(log, "AsyncTask #" + this.log.getAndIncrement());
    }
}
