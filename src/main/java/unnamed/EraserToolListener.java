/*
 * Callbacks for erase, auto, lasso, restore, zoom and reset actions.
 */
package unnamed;

public interface EraserToolListener {
    void onEraserClick();
    void onAutoClick();
    void selectLassoMode();
    void onRestoreClick();

    void onZoomClick();

    void onResetClick();
}
