package unnamed;

/* Told, on the main thread, when a download's transfer starts. */
public interface OnStartOrResumeListener {
    void onStartOrResume();
}
