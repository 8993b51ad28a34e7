package unnamed;

/**
 * On the main thread, after FontLoader has read the bundled fonts: shows them and marks the
 * selected one.
 */
public class FontsLoadedRunnable implements Runnable {
    public final FontLoader loader;

    public FontsLoadedRunnable(FontLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.fragment.setDefaultValue();
    }
}
