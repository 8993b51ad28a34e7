/*
 * Joins BaseTask with Callable so a task returns a typed V.
 */
package unnamed;

import java.util.concurrent.Callable;

public abstract class CallableTask<V> extends BaseTask implements Callable<V> {
}
