/*
 * On click, sends the adapter's page-to-append index to its page-append listener, or logs under
 * the adapter's tag when no listener is set.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public class PageAppendClickListener2 implements View.OnClickListener {

    public final ShapeAdapter2 owner;

    public PageAppendClickListener2(ShapeAdapter2 ShapeAdapter) {

        this.owner = ShapeAdapter;
    }

    @Override
    public void onClick(View v) {
        if ((ShapeAdapter2.getPageAppendListener(this.owner)) != null)
            ShapeAdapter2.getPageAppendListener(this.owner).onIndexSelected(ShapeAdapter2.getPageToAppend(this.owner).intValue());
        else
            Log.i(ShapeAdapter2.getTag(), "obCShapePageAppendListener getting null.");
    }
}
