/*
 * Callback with three hooks: success, error with a message, and finish.
 */
package unnamed;

public interface ResultCallback {

    void onSuccess();

    void onError(String msg);

    void onFinish();
}
