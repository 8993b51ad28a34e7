package unnamed;

/* Told, on the main thread, when a download has been cancelled. */
public interface OnCancelListener {
    void onCancel();
}
