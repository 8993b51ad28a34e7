/*
 * Callbacks an adapter uses to report item clicks, by position with an object, a string or a view,
 * and checked-state changes.
 */
package unnamed;

import android.view.View;

public interface AdapterListener {
    void onItemClick(int position, Object item);
    void onItemClick(int position, String item);
    void onItemClick(View view, int position);
    void onItemChecked(int position, Boolean item);
}
