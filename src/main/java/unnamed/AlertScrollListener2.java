/*
 * Scroll listener that, on every scroll of an AbsListView, asks AlertController to update scroll
 * indicators using the two views passed at construction. Scroll-state changes are ignored.
 */
package unnamed;

public class AlertScrollListener2 implements android.widget.AbsListView.OnScrollListener {
    public final androidx.appcompat.app.AlertController controller;
    public final android.view.View firstView;
    public final android.view.View secondView;
    public AlertScrollListener2(androidx.appcompat.app.AlertController controller, android.view.View firstView, android.view.View secondView) {
        this.controller = controller;
        this.firstView = firstView;
        this.secondView = secondView;
    }
    @Override
    public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {}
    @Override
    public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs on each scroll callback, so the indicators track the list's current position
        // continuously.
        androidx.appcompat.app.AlertController.manageScrollIndicators(view, firstView, secondView);
    }
}
