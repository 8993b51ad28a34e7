/*
 * Receives the Throwable that a failed operation ended with.
 */
package unnamed;

public interface FailureListener {
    void onFailure(Throwable error);
}
