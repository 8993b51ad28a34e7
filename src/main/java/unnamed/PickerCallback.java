package unnamed;

/*
 * Base of the image picker callbacks: told when a pick fails, with the reason.
 */
public interface PickerCallback {
    void onError(String message);
}
