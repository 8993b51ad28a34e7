// Stand-in for Fabric's PriorityTask (Fabric is on no registry here), named BaseTask by the copied Fabric
// code: a task with dependencies, a NORMAL priority, a finished flag and an error.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class BaseTask implements Dependent<Completable>, PriorityItem, Completable {
    private final List<Completable> dependencies = new ArrayList<>();
    private volatile boolean finished;
    private volatile Throwable error;

    public static boolean isProperDelegate(Object object) {
        return object instanceof Dependent && object instanceof PriorityItem && object instanceof Completable;
    }

    @Override
    public synchronized void addDependency(Completable dependency) {
        dependencies.add(dependency);
    }

    @Override
    public synchronized boolean areDependenciesMet() {
        for (Completable dependency : dependencies) {
            if (!dependency.isFinished()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public synchronized Collection<Completable> getDependencies() {
        return Collections.unmodifiableList(new ArrayList<>(dependencies));
    }

    @Override
    public Priority2 getPriority() {
        return Priority2.NORMAL;
    }

    @Override
    public int compareTo(Object other) {
        return Priority2.compareTo(this, other);
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    /**
     * The error is only stored, with no getter to read it back, where Fabric's PriorityTask also
     * offers getError().
     */
    @Override
    public void setError(Throwable throwable) {
        error = throwable;
    }

    @Override
    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
