/*
 * Popup dismiss listener that holds a runnable and takes no action when the popup closes.
 */
package unnamed;

public class DismissCallback implements PopupDismissListener {
    public final Runnable owner;

    public DismissCallback(final Runnable tooltipRunnable) {
        this.owner = tooltipRunnable;
    }

    @Override
    public void onDismiss() {
    }

}
