/*
 * Adds no methods to PopupWindow.OnDismissListener; implementers supply onDismiss.
 */
package unnamed;

import android.widget.PopupWindow;

public interface PopupDismissListener extends PopupWindow.OnDismissListener {
}
