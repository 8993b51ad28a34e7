package unnamed;

import java.util.Queue;
import com.bumptech.glide.util.Util;

public abstract  class ObjectPool2<T extends DoneCallback> {
     public final Queue<T> pool;
     private static final int MAX_POOL_SIZE = 20;

    public ObjectPool2() {
        pool= Util.createQueue(MAX_POOL_SIZE);
    }
    public T acquire(){

        T donaterItem=pool.poll();
        if (donaterItem==null){
           donaterItem= create();
        }
     return donaterItem;
    }

    public abstract T create() ;
    /**
     * Returns an item to the pool so that it can be reused later.
     */
    public void recycle(T view) {
        // If item pool is full, the item is ignored.
        if (pool.size() < MAX_POOL_SIZE  ) {
            pool.offer(view);
        }
    }
}
