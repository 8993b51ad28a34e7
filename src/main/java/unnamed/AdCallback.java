/*
 * Reports a load outcome: onLoaded on success, or onFailed with a message string.
 */
package unnamed;

public interface AdCallback {
    void onLoaded();

    void onFailed(String str);
}
