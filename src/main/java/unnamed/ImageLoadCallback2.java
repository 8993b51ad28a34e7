package unnamed;

/*
 * Told whether an image load into a view ended with the image shown (true) or failed (false).
 */
public interface ImageLoadCallback2 {
    void onComplete(boolean success);
}
