/*
 * Runnable whose run only calls EraserActivity.forwardToFragment with the activity given at
 * construction.
 */
package unnamed;

import com.ui.eraser.EraserActivity;

public class EraserRunnable implements Runnable {
    public final EraserActivity activity;

    public EraserRunnable(EraserActivity eraserActivity) {
        activity = eraserActivity;
    }

    @Override
    public void run() {
        EraserActivity.forwardToFragment(activity);
    }
}
