/*
 * Runnable that, when run, passes the controller's field A and the two views fixed at construction
 * to the static AlertController method a.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

public class AlertControllerUpdateTask implements Runnable {
    public final AlertController controller;
    public final View anchorView;
    public final View panelView;

    public AlertControllerUpdateTask(AlertController controller, View anchorView, View panelView) {
        this.controller = controller;
        this.anchorView = anchorView;
        this.panelView = panelView;
    }

    @Override
    public void run() {
        AlertController.a(controller.A, anchorView, panelView);
    }
}
