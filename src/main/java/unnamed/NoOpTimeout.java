/*
 * Timeout that ignores every limit: both setters return this unchanged for chaining, and
 * checkDeadline never throws.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends Timeout {
    @Override
    public Timeout setDeadline(long timeout) {
        return this;
    }

    @Override
    public Timeout setTimeout(long duration, TimeUnit unit) {
        return this;
    }

    @Override
    public void checkDeadline() {
    }
}
