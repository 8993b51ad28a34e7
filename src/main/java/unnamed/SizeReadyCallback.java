/*
 * Callback receiving a width and a height once they are known.
 */
package unnamed;

public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
