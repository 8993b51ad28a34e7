/*
 * Callback that receives either an int or a boolean value from its caller.
 */
package unnamed;

public interface PageAppendCallback {
    void onIntValue(int value);
    void onBoolValue(boolean value);
}
