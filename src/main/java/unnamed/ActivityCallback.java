package unnamed;

/**
 * The eraser screen's toolbar as its editor fragment sees it: the undo and redo buttons and counts.
 */
public interface ActivityCallback {

    void setEditor(PanelCallback editor);

    void updateUndoRedoCounts(int undoCount, int redoCount);

    void setUndoAlpha(float fraction);

    void setRedoAlpha(float fraction);
}
