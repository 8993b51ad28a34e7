/*
 * Forwards every scroll change of an alert's NestedScrollView to the AlertController's indicator
 * logic, passing the top and button panels captured at construction.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

public class AlertScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final View buttonPanel;
    public final AlertController controller;
    public final View topPanel;

    public AlertScrollListener(AlertController alertController, View view, View view2) {
        controller = alertController;
        topPanel = view;
        buttonPanel = view2;
    }

    /**
     * The four scroll offsets are ignored, because the indicators are worked out again from the
     * scroll view itself.
     */
    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        AlertController.manageScrollIndicators(nestedScrollView, topPanel, buttonPanel);
    }
}
