/*
 * Contract for a task that reports whether it finished and accepts a failure.
 */
package unnamed;

public interface Completable {
    boolean isFinished();

    void setError(Throwable throwable);

    void setFinished(boolean finished);
}
