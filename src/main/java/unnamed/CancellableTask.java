/*
 * Contract for a task that can be aborted and that exposes an okio Sink.
 */
package unnamed;

import okio.Sink;

public interface CancellableTask {
    void abort();
    Sink getTask();
}
