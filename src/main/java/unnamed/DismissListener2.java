/*
 * When a popup is dismissed, sets the owning editor fragment's processing flag back to false.
 */
package unnamed;

public class DismissListener2 implements PopupDismissListener {
    public final EditorFragment owner;

    public DismissListener2(EditorFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onDismiss() {
        EditorFragment.setProcessing(owner, false);
    }
}
