/*
 * Passes a Boolean task result on to an EditorFragment: whatever the value, including null,
 * onResult calls EditorFragment.invokeShowEditor for the stored owner.
 */
package unnamed;

public class BooleanResultCallback implements TaskCallback.ResultCallback<Boolean> {
    public final EditorFragment owner;

    public BooleanResultCallback(EditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Boolean aBoolean) {
        EditorFragment.invokeShowEditor(owner);
    }
}
