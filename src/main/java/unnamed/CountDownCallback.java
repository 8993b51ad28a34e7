/*
 * Waits for a fixed number of successes before reporting. Each synchronized onSuccess counts the
 * latch down; when it reaches zero, the owner's flag is set and the owner itself is passed to its
 * callback. Any failure is forwarded at once without touching the latch.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class CountDownCallback implements ResultCallback2 {
    public final int count;
    public final ResultCollector owner;
    public final CountDownLatch latch;

    public CountDownCallback(ResultCollector _owner, int capacity) {
        count = capacity;
        owner = _owner;
        latch = new CountDownLatch(count);
    }

    @Override
    public synchronized void onSuccess(Object o) {
        latch.countDown();
        if (latch.getCount() == 0) {
            ResultCollector.getFlag(owner).set(true);
            ResultCollector.getCallback(owner).onSuccess(owner);
        }
    }

    @Override
    public void onFailure(Exception error) {
        ResultCollector.getCallback(owner).onFailure(error);
    }
}
