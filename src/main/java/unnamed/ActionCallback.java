/*
 * Callback for three events: completion, a one-int selection and a two-int change.
 */
package unnamed;

public interface ActionCallback {
    void onComplete();
    void onSelect(int i);
    void onChange(int i, int i2);
}
