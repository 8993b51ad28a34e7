/*
 * Callback for a selected index and an on/off toggle.
 */
package unnamed;

public interface PageAppendListener {
    void onIndexSelected(int i);

    void onToggled(boolean z);
}
