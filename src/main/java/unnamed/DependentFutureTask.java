/*
 * FutureTask that also serves as a prioritised task with dependencies and completion state, by
 * forwarding every such call to a delegate chosen once in the constructor. When the wrapped
 * Callable or Runnable passes BaseTask.isProperDelegate, that object holds the dependencies,
 * priority and finished state; otherwise a new BaseTask holds them. The FutureTask side runs the
 * work and holds its result.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class DependentFutureTask<V> extends FutureTask<V> implements Dependent<Completable>, PriorityItem, Completable, DelegateProvider {
    /**
     * Fixed at construction, so every forwarded call reaches the same object for the task's whole
     * life.
     */
    public final Object delegate;
    
    public DependentFutureTask(Callable<V> callable) {
        super(callable);
        this.delegate = createDelegate(callable);
    }

    public DependentFutureTask(Runnable runnable, V result) {
        super(runnable, result);
        this.delegate = createDelegate(runnable);
    }

    // Uses the wrapped task itself as delegate when it qualifies, otherwise a fresh BaseTask
    public <T extends Dependent<Completable> & PriorityItem & Completable> T createDelegate(Object obj) {
        if (BaseTask.isProperDelegate(obj)) {
            return (T) obj;
        }
        return (T) new BaseTask();
    }

    @Override
    public void addDependency(Completable q) {
         getDelegate().addDependency(q);
    }

    @Override
    public boolean areDependenciesMet() {
         return getDelegate().areDependenciesMet();
    }

    @Override
    public int compareTo(Object object) {
         return getDelegate().compareTo(object);
    }

    @Override
    public Collection<Completable> getDependencies() {
         return getDelegate().getDependencies();
    }

    public <T extends Dependent<Completable> & PriorityItem & Completable> T getDelegate() {
        return (T) this.delegate;
    }

    @Override
    public Priority2 getPriority() {
         return getDelegate().getPriority();
    }

    @Override
    public boolean isFinished() {
        return getDelegate().isFinished();
    }

    @Override
    public void setError(Throwable throwable) {
        getDelegate().setError(throwable);
    }

    @Override
    public void setFinished(boolean finished) {
        getDelegate().setFinished(finished);
    }
}
