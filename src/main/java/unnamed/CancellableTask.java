package unnamed;

public interface CancellableTask {
    void abort();
    TaskResult getTask();
}
