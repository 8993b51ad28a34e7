/*
 * Callback with separate hooks for undo and redo clicks.
 */
package unnamed;

public interface PanelCallback {

    void onUndoClick();

    void onRedoClick();
}
