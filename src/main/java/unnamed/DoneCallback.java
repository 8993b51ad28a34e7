/*
 * Callback with one no-argument method, onDone, that returns nothing.
 */
package unnamed;

public interface DoneCallback {
    public void onDone();
}
