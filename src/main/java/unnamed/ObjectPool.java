/*
 * obtain hands out a queued instance, or a new one from create() when the queue is empty; recycle
 * returns instances for reuse.
 */
package unnamed;

import java.util.Queue;
import com.bumptech.glide.util.Util;

/**
 * Pool of reusable objects holding at most 20 of them.
 */
public abstract class ObjectPool<T extends DoneCallback> {
    public final Queue<T> queue = Util.createQueue(20);

    public abstract T create();

    public void recycle(T t) {
        // Once 20 are queued, a returned object is simply not kept.
        if (this.queue.size() < 20) {
            this.queue.offer(t);
        }
    }

    public T obtain() {
        DoneCallback pooled = (DoneCallback) this.queue.poll();
        if (pooled == null) {
            return create();
        }
        return (T) pooled;
    }
}
