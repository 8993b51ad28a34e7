package unnamed;

/**
 * Callback of a template list's adapter: onIntValue(page) when the "load more" row is tapped,
 * onBoolValue(visible) when the scroll-to-top button should show or hide.
 */
public interface ValueCallback {
    void onIntValue(int value);

    void onBoolValue(boolean value);
}
