/*
 * When run, asks the held editor fragment to refresh its border panel.
 */
package unnamed;

public class EditorRefreshRunnable2 implements Runnable {
    public final EditorFragment editor;

    public EditorRefreshRunnable2(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.refreshBorderPanel();
    }
}
