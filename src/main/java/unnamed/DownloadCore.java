/*
 * A lazily created singleton owns one ExecutorSupplier. Transfers run on its pool, and their
 * results reach listeners by posting Runnables to the main thread's Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * Holds the executors of the download classes: a pool of background-priority threads for the
 * transfers, and the main thread for the listener callbacks.
 */
public class DownloadCore {
    public static DownloadCore instance;

    public final ExecutorSupplier executorSupplier = new ExecutorSupplier();

    /**
     * Synchronized so that two threads asking at once still share one instance and one pool.
     */
    public static synchronized DownloadCore getInstance() {
        if (instance == null) {
            instance = new DownloadCore();
        }
        return instance;
    }

    public ExecutorSupplier getExecutorSupplier() {
        return executorSupplier;
    }

    public static class ExecutorSupplier {
        /**
         * The fixed size is twice the core count plus one: 4 cores give 9 threads. Threads are
         * made at background priority through PriorityThreadFactory.
         */
        public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(
                Runtime.getRuntime().availableProcessors() * 2 + 1,
                new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND));
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * Runs each callback later on the main thread, not inline on the calling thread, in the
         * order posted.
         */
        public final Executor callbackExecutor = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                mainHandler.post(runnable);
            }
        };

        public ExecutorService forDownloadTasks() {
            return downloadExecutor;
        }

        public Executor forCallbackTasks() {
            return callbackExecutor;
        }
    }
}
