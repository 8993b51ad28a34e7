package unnamed;

/*
 * Runs on the main thread after an editor action was recorded: refreshes the undo and redo
 * buttons.
 */
public class UndoRedoStateUpdater implements Runnable {
    public final UndoActionCallable task;

    public UndoRedoStateUpdater(UndoActionCallable task) {
        this.task = task;
    }

    @Override
    public void run() {
        EditorFragment.callInvalidateUndoOption(task.presenter);
    }
}
