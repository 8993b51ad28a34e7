/*
 * Calls release() on the owning TooltipPopup as soon as the watched view leaves its window;
 * attaching does nothing.
 */
package unnamed;

import android.view.View;

public class AttachStateListener implements View.OnAttachStateChangeListener {
    public final TooltipPopup owner;

    public AttachStateListener(TooltipPopup owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    /**
     * Detaching is the only event that frees the popup's resources.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        owner.release();
    }
}
