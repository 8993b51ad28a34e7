/*
 * Click handler that asks the shape adapter for its favorite listener and, if there is one, passes
 * it the adapter's next page index; otherwise it only logs.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public class AppendPageClickListener implements View.OnClickListener {

    public final ShapeAdapter host;

    public AppendPageClickListener(final ShapeAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        // The listener is fetched again on the next line rather than cached; when it is null the
        // click has no effect beyond the log entry.
        if (ShapeAdapter.getFavoriteListener(host) != null) {
            ShapeAdapter.getFavoriteListener(host).onIndexSelected(ShapeAdapter.getNextPageOf(host));
        } else {
            Log.i(ShapeAdapter.getTag(), "obCShapePageAppendListener getting null.");
        }
    }

}
