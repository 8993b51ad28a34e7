/*
 * Timeout that ignores every limit: both setters return this unchanged for chaining, and
 * checkDeadline never throws.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import okio.Timeout;

public final class NoOpTimeout extends Timeout {
    @Override
    public Timeout deadlineNanoTime(long timeout) {
        return this;
    }

    @Override
    public Timeout timeout(long duration, TimeUnit unit) {
        return this;
    }

    @Override
    public void throwIfReached() {
    }
}
