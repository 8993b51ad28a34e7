/*
 * On dismissal of a ListPopup, removes the given global layout listener from the anchor's
 * ViewTreeObserver so the anchor stops notifying the dismissed popup; a null observer is skipped.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public final PopupSpinner.ListPopup owner;

    public PopupDismissListener2(PopupSpinner.ListPopup owner, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        this.owner = owner;
        this.layoutListener = layoutListener;
    }

    @Override
    public void onDismiss() {
        ViewTreeObserver vto = owner.anchor.getViewTreeObserver();
        if (vto != null) {
            vto.removeGlobalOnLayoutListener(layoutListener);
        }
    }
}
