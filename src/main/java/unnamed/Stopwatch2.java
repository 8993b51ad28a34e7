/*
 * One-shot timer: start records System.nanoTime, then one of stop or cancel records the end and
 * releases doneLatch for waiting threads. A value of -1 means not yet set, and calls out of this
 * order throw IllegalStateException.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class Stopwatch2 {
    public final CountDownLatch doneLatch = new CountDownLatch(1);
    public long startNanos = -1;
    public long stopNanos = -1;

    // Marks the run as canceled by setting a stop time before the start time
    public void cancel() {
        if (this.stopNanos == -1 && this.startNanos != -1) {
            // With a start of 1000 the stop becomes 999, which stop itself never produces.
            this.stopNanos = this.startNanos - 1;
            this.doneLatch.countDown();
            return;
        }
        throw new IllegalStateException();
    }

    public void stop() {
        if (this.stopNanos != -1 || this.startNanos == -1) {
            throw new IllegalStateException();
        }
        this.stopNanos = System.nanoTime();
        this.doneLatch.countDown();
    }

    public void start() {
        if (this.startNanos != -1) {
            throw new IllegalStateException();
        }
        this.startNanos = System.nanoTime();
    }
}
