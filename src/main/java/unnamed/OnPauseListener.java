package unnamed;

/* Listener a download can hold for a pause of its transfer. */
public interface OnPauseListener {
    void onPause();
}
